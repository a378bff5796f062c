/*
 * Splash screen that fades in an image and then starts the game's main activity. onCreate inflates
 * the layout found by name, and playSplashAnimation attaches a single two-second fade to the
 * splash image, rebuilding the content from a fallback layout if that image is missing. A
 * SplashAnimationListener receives this activity; startMainActivity is package-visible and final
 * so code in this package can call it.
 */
package com.melmetor.mergesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {
    private void playSplashAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // Repeat count 0 runs the fade once, from transparent to opaque over 2000 ms, so the
        // reverse repeat mode has no effect.
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(2000L);
        int imageId = getResources().getIdentifier("jjyx_splash_img", "id", getPackageName());
        ImageView imageView = (ImageView) findViewById(imageId);
        // If the first layout has no image with that ID, the fallback layout replaces the content
        // and its first child must be the ImageView.
        if (imageView == null) {
            int layoutId = getResources().getIdentifier("jjyx_splash_layout", "layout", getPackageName());
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(layoutId, null);
            imageView = (ImageView) relativeLayout.getChildAt(0);
            setContentView(relativeLayout);
        }
        imageView.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
    }

    /**
     * Loads a fixed activity class by name and finishes the splash so Back does not return to it;
     * if loading fails, the error is printed and the splash stays open.
     */
    final void startMainActivity() {
        try {
            Class<?> cls = Class.forName("com.tencent.tmgp.ng.MainActivity");
            Intent intent = new Intent(this, cls);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getResources().getIdentifier("jjyx_splash", "layout", getPackageName());
        setContentView(layoutId);
        playSplashAnimation();
    }
}

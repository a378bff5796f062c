/*
 * Shows a floating account button over the host Activity's content once the user logs in.
 * getInstance binds the store to the first context it receives, which must be an Activity. onLogin
 * creates and attaches the button on first use, onLogout hides it, and destroy detaches it and
 * drops the singleton so the next getInstance binds to a new Activity. A click listener set before
 * the button exists is kept and applied when the button is created.
 */
package com.melmetor.mergesdk.event;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 模拟渠道的账户中心按钮，登录后显示在游戏界面上
 */
public class AccountStore {
    private static AccountStore instance;
    private final Activity activity;
    private View.OnClickListener clickListener;
    private Button button;

    private AccountStore(Context context) {
        // The cast throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    /**
     * The context is used only on the first call; later calls return the existing store until
     * destroy resets it.
     */
    public static AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    // 登录成功：显示按钮
    public void onLogin() {
        // The button is built once per store; later logins only make it visible again.
        if (button == null) {
            button = new Button(activity);
            button.setText("账户");
            button.setOnClickListener(clickListener);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // android.R.id.content is a FrameLayout, so these params place the button on the start
            // edge, centered vertically.
            content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        button.setVisibility(View.VISIBLE);
    }

    // 登出：隐藏按钮
    public void onLogout() {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    // 活动销毁：移除按钮
    public void destroy() {
        if (button != null && button.getParent() != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        // Clearing both fields lets the next getInstance and onLogin build a fresh button for a
        // fresh Activity.
        button = null;
        instance = null;
    }
}

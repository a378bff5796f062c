/*
 * Drives navigation out of an account view by pushing views onto the container activity. Setting a
 * password pushes a SetPasswordView wired to PanelCallback. Showing navigation pushes a
 * NavigationView wired to NavCallback with the given items, animated like the success screens.
 * Back pops the view and close shuts the activity.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.interfaces.callback.AccountViewListener;
import com.pelmevo.gamesdk.mvc.view.NavigationView;
import com.pelmevo.gamesdk.mvc.view.SetPasswordView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

class ViewNavCallback implements AccountViewListener {
    final ContainerActivity activity;

    ViewNavCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onSetPassword(String account, int type) {
        SetPasswordView setpassword = new SetPasswordView(activity, new PanelCallback(activity), activity);
        // setData runs before pushView, so the view already holds its account and type when it is
        // shown.
        setpassword.setData(account, type);
        activity.pushView(setpassword);
    }

    @Override
    public void onShowNavigation(List<String> list) {
        NavigationView trlnavigation = new NavigationView(activity, new NavCallback(activity));
        // The list is passed to setItems as given, with no check here for null or empty.
        trlnavigation.setItems(list);
        activity.pushView(trlnavigation);
        // The "trl_rightin" animation is resolved by name and set on the content view after the
        // push.
        Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "trl_rightin"));
        trlnavigation.getContentView().setAnimation(animation);
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }
}

/*
 * Handles account-binding screen events for ContainerActivity. Back pops the current view. A
 * finished bind stores the user and pushes an animated success view. A change-user request pushes
 * a verification view, and the service action opens the service view.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.BindListener;
import com.pelmevo.gamesdk.mvc.view.UserChangeSuccessView;
import com.pelmevo.gamesdk.mvc.view.UserChangeVerifyView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.floatball.FloatBallManager;

class BindCallback implements BindListener {
    final ContainerActivity activity;

    BindCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onBound(User user) {
        // The user is saved and the float ball's user type is updated before the success view is
        // built, so both match the new account when it appears.
        PelmevoGamesApi.getInstance().getmSdkInitHelp().saveUser(user);
        FloatBallManager.getInstance(PelmevoGamesApi.getInstance().getmActivity()).setUserType(user.getUserType());
        UserChangeSuccessView successView = new UserChangeSuccessView(activity, new CloseCallback(activity));
        // The success view shows the account name from getmName, while the user-change flow shows
        // the mobile number instead.
        successView.setAccount(user.getmName());
        activity.pushView(successView);
        // The "trl_rightin" animation is resolved by name at runtime and attached to the content
        // view after the push.
        Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "trl_rightin"));
        successView.getContentView().setAnimation(animation);
    }

    @Override
    public void onChangeUser() {
        UserChangeVerifyView verifyView = new UserChangeVerifyView(activity, new UserChangeCallback(activity), activity);
        activity.pushView(verifyView);
    }

    @Override
    public void onService() {
        activity.showServiceView();
    }
}

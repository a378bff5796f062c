/*
 * Handles the user panel. Back pops, login reports to onLoginSuccess, validate pushes a
 * ValidateView, close shuts the activity, and service opens the service view.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.UserPanelListener;
import com.pelmevo.gamesdk.mvc.view.ValidateView;

class UserPanelCallback implements UserPanelListener {
    final ContainerActivity activity;

    UserPanelCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onLogin(User user) {
        activity.onLoginSuccess(user);
    }

    @Override
    public void onValidate() {
        // ValidateView receives the activity's currentUser as it is at the moment validate is
        // chosen, plus the activity itself as its third argument.
        ValidateView validateView = new ValidateView(activity, activity.currentUser, activity);
        activity.pushView(validateView);
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }

    @Override
    public void onService() {
        activity.showServiceView();
    }
}

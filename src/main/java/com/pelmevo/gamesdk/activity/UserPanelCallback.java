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
        ValidateView bovalidate = new ValidateView(activity, activity.currentUser, activity);
        activity.pushView(bovalidate);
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

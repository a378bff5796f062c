/*
 * Base view type: messages, a loading indicator, closing, and access to the hosting Activity.
 */
package com.melmetor.mergesdk.pay.mvp;

import android.app.Activity;

public interface MvpView<T extends MvpPresenter> {
    public void showMessage(String msg);
    public void showLoading();
    public void hideLoading();
    public void closeView();
    public Activity getActivity();
}

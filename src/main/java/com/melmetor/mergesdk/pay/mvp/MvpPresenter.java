/*
 * Base presenter type that is bound to its view through attachView.
 */
package com.melmetor.mergesdk.pay.mvp;

public interface MvpPresenter <T extends MvpView> {
    public void attachView(T view);

}

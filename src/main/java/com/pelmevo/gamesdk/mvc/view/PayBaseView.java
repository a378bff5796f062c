/*
 * Abstract base for payment screens. Subclasses inflate rootView with layoutInflater and expose it
 * through getView. They also provide an extra view and a hook for when payment is cancelled.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 支付界面基类，子类负责填充 rootView
 */
public abstract class PayBaseView {
    protected LayoutInflater layoutInflater;
    protected View rootView;

    public abstract View getView();

    public abstract View getExtraView();

    public abstract void onCancelPay();
}

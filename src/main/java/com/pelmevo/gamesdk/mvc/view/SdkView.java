/*
 * A single member, getContentView, through which each subclass supplies its root View.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;

/**
 * ContainerActivity 视图栈中的一个界面
 */
public abstract class SdkView {

    public abstract View getContentView();
}

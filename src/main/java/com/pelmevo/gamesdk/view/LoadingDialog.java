/*
 * Shows a non-cancelable, title-less loading dialog whose text setMessage can change; back and
 * outside touches do not close it, so code must dismiss it.
 */
package com.pelmevo.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(ResourceUtil.getLayoutId(activity, "trl_dialog_loading"));
        tvMessage = findViewById(ResourceUtil.getId(activity, "tv_loading_msg_trl"));
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}

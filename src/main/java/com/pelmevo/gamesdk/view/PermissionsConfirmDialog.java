/*
 * Shows a non-cancelable, title-less dialog on the shared confirm layout with both buttons
 * visible. Each button first dismisses the dialog, then forwards to onConfirm or onCancel on the
 * listener if one is set. Back and outside touches therefore never reach the listener.
 */
package com.pelmevo.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 权限说明对话框：确定再次申请，取消放弃
 */
public class PermissionsConfirmDialog extends Dialog {
    private final TextView tvMessage;
    /**
     * May stay null; a press with no listener only closes the dialog.
     */
    private PermissionConfirmListener listener;

    public PermissionsConfirmDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel-by-back off, the user closes the dialog only through its two buttons, so a
        // set listener hears one of onConfirm or onCancel for each such close.
        setCancelable(false);
        setContentView(ResourceUtil.getLayoutId(activity, "trl_dialog_confirm"));
        tvMessage = findViewById(ResourceUtil.getId(activity, "tv_dialog_msg_trl"));
        findViewById(ResourceUtil.getId(activity, "bt_dialog_confirm_trl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        findViewById(ResourceUtil.getId(activity, "bt_dialog_cancel_trl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setListener(PermissionConfirmListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds a non-cancelable, title-less dialog from the shared confirm layout with its cancel button
 * hidden, so only the confirm button closes it by user action; that button dismisses the dialog
 * and then calls the listener if one is set.
 */
package com.pelmevo.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 强制下线对话框：只有确定按钮
 */
public class ForcedOfflineDialog extends Dialog {
    private final TextView tvMessage;
    /**
     * Stays null until setListener is called; the click handler checks for null, so confirming
     * with no listener only closes the dialog.
     */
    private Listener listener;

    public interface Listener {
        void onConfirm();
    }

    public ForcedOfflineDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(ResourceUtil.getLayoutId(activity, "trl_dialog_confirm"));
        tvMessage = findViewById(ResourceUtil.getId(activity, "tv_dialog_msg_trl"));
        // The same layout is used by PermissionsConfirmDialog, so this line is what makes the
        // dialog single-button.
        findViewById(ResourceUtil.getId(activity, "bt_dialog_cancel_trl")).setVisibility(View.GONE);
        findViewById(ResourceUtil.getId(activity, "bt_dialog_confirm_trl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

/*
 * Receives the two button presses of PermissionsConfirmDialog, each called after the dialog is
 * dismissed.
 */
package com.pelmevo.gamesdk.view;

/**
 * 权限说明对话框的按钮
 */
public interface PermissionConfirmListener {
    void onConfirm();

    void onCancel();
}

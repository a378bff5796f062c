/*
 * Handles the buttons of the phone-state rationale dialog. Confirming asks for the permission
 * again with code 10, so the answer returns to PhoneStatePermissionCallback; cancelling only shows
 * a toast.
 */
package com.pelmevo.gamesdk;

import android.Manifest;

import com.pelmevo.gamesdk.utils.PermissionUtil;
import com.pelmevo.gamesdk.view.PermissionConfirmListener;

class PhoneStatePermissionDialogListener implements PermissionConfirmListener {
    final PhoneStatePermissionCallback parent;

    PhoneStatePermissionDialogListener(PhoneStatePermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Uses the API's mActivity, the activity last stored by initSdk, login or pay.
        PermissionUtil.requestPermission(parent.api.mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
    }

    @Override
    public void onCancel() {
        // Unlike onDenied, cancelling does not notify mOnInitSdkListener, so init is left waiting.
        parent.api.toastShow("手机状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限");
    }
}

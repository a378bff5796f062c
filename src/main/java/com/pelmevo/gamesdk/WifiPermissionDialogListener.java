/*
 * Handles the buttons of the Wi-Fi rationale dialog. Confirming asks for the permission again with
 * code 11, so the answer returns to WifiPermissionCallback; cancelling only shows a toast.
 */
package com.pelmevo.gamesdk;

import android.Manifest;

import com.pelmevo.gamesdk.utils.PermissionUtil;
import com.pelmevo.gamesdk.view.PermissionConfirmListener;

class WifiPermissionDialogListener implements PermissionConfirmListener {
    final WifiPermissionCallback parent;

    WifiPermissionDialogListener(WifiPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Uses the API's mActivity, the activity last stored by initSdk, login or pay.
        PermissionUtil.requestPermission(parent.api.mActivity, new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 11);
    }

    @Override
    public void onCancel() {
        // Unlike onDenied, cancelling does not notify mOnInitSdkListener.
        parent.api.toastShow("手机WIFI状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限");
    }
}

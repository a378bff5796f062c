/*
 * Receives the results of the ACCESS_WIFI_STATE request (code 11). A grant resumes initsdk, and a
 * denial reports event (-4, 16) and shows a toast. A rationale request shows the shared confirm
 * dialog, whose buttons WifiPermissionDialogListener handles.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.utils.PermissionResultListener;

class WifiPermissionCallback implements PermissionResultListener {
    final PelmevoGamesApi api;

    WifiPermissionCallback(PelmevoGamesApi api) {
        this.api = api;
    }

    @Override
    public void onGranted(int requestCode) {
        // Results for any other request code are ignored.
        if (requestCode == 11) {
            api.initsdk();
        }
    }

    @Override
    public void onDenied(int requestCode) {
        if (requestCode == 11) {
            if (api.mOnInitSdkListener != null) {
                api.mOnInitSdkListener.onEvent(-4, 16);
            }
            api.toastShow("手机WIFI状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限");
        }
    }

    @Override
    public void onShowRationale(int requestCode) {
        // Does not check the request code. It reuses the single dialog created in initSdk,
        // replacing its message and its listener.
        api.mPermissionsConfirmDialog.setMessage("获取手机WIFI状态是为了您完整地体验游戏!不对您的隐私产生影响！");
        api.mPermissionsConfirmDialog.setListener(new WifiPermissionDialogListener(this));
        api.mPermissionsConfirmDialog.show();
    }
}

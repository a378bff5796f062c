/*
 * Callbacks that PermissionUtil.handleResult uses to report one of three outcomes for a permission
 * request code.
 */
package com.pelmevo.gamesdk.utils;

/**
 * 权限申请结果
 */
public interface PermissionResultListener {
    void onGranted(int requestCode);

    void onDenied(int requestCode);

    void onShowRationale(int requestCode);
}

package com.melmetor.mergesdk.interfaces;

/**
 * 角色数据提交结果：106 成功，105 失败
 */
public interface IUserExtraCallback {

    void onUserExtraCallback(int code);
}

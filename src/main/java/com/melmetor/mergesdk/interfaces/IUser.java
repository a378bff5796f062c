/*
 * Defines the user plugin as an IPlugin with type code 1, covering login, logout, account switch,
 * exit through a callback, role data submission and the account center.
 */
package com.melmetor.mergesdk.interfaces;

import com.melmetor.mergesdk.bean.UserExtraData;

public interface IUser extends IPlugin {

    int PLUGIN_TYPE = 1;

    void login();

    void exit(IexitCallback exitCallback);

    /**
     * 登出
     */
    void logout();

    /**
     * 切换帐号
     */
    void switchLogin();


    /**
     * 提交角色信息
     */
    public void submitExtraData(UserExtraData extraData, IUserExtraCallback userExtraCallback);
    
    /**
     * 显示帐号中心
     */
    public boolean showAccountCenter();
}

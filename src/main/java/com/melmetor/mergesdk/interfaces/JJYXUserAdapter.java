/*
 * Supplies empty bodies for every IUser operation, and showAccountCenter returns false. Only
 * isSupportMethod stays abstract, so a concrete user plugin must answer which methods it supports
 * and overrides just the operations it implements.
 */
package com.melmetor.mergesdk.interfaces;

import com.melmetor.mergesdk.bean.UserExtraData;

/**
 * 为IUser提供默认的空实现，实现者可覆写所需要的方法<br/>
 */
public abstract class JJYXUserAdapter implements IUser{

    @Override
    public void login() {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void exit(IexitCallback exitCallback) {

    }

    @Override
    public abstract boolean isSupportMethod(String methodName);

    @Override
    public void submitExtraData(UserExtraData extraData, IUserExtraCallback userExtraCallback) {

    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

}

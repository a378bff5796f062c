/*
 * Handles the reply to the account-creation request sent by UserHandler. The reply is parsed into
 * a UToken on the owner so that a later LOGIN_SUCCEED can report it, and a non-zero code only
 * shows the server message as a tip. On success the dialog shows the new account, plus the
 * previous login when local storage holds a token, and then moves to the LOGIN1 step.
 */
package com.melmetor.mergesdk.handler;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.event.CallType;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.utils.LocalStorage;
import com.melmetor.mergesdk.utils.TokenParser;

class UserAuthCallback implements JJYXHttpListener {

    final UserHandler owner;

    UserAuthCallback(UserHandler owner) {
        this.owner = owner;
    }

    @Override
    public void fail(String msg) {
        JJYXSDK.getInstance().tip(msg);
    }

    @Override
    public void succeed(String value) {

        // Assigned before the code check, so even a rejected reply replaces the owner's token.
        owner.token = TokenParser.parse(value);

        int code = owner.token.getCode();

        if (code != 0) {
            JJYXSDK.getInstance().tip(owner.token.getMsg());
            return;
        }

        owner.dialog.setAccountText(String.format("\u521b\u5efa\u7684\uff1a\nuid==%s\ntoken==%s\nchannelid==%s", owner.token.getUserID(),
                owner.token.getToken(), owner.token.getChannelid()));


        //读取上次登录数据
        UToken token = (UToken) LocalStorage.getInstance(JJYXSDK.getInstance().getContext(), "").getObject("token");
        if(token!=null){
            owner.dialog.setLastLoginText(String.format("\u4e0a\u6b21\u767b\u5f55\nuid==%s\ntoken==%s\nchannelid==%s", token.getUserID(),
                    token.getToken(), token.getChannelid()));
        } else {
            // With no stored token, the last-login text is replaced so nothing from an earlier
            // display remains.
            owner.dialog.setLastLoginText("");
        }
        owner.dialog.setCallType(CallType.LOGIN1);
        owner.dialog.show();
    }
}

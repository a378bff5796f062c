/*
 * Receives the auth server's reply for a login or account switch and passes it back to JJYXSDK. On
 * success the body is parsed into a UToken and sent to onAuthResult along with the isLogin flag
 * that picks the login or switch callback.
 */
package com.melmetor.mergesdk;

import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.utils.Logger;
import com.melmetor.mergesdk.utils.TokenParser;

class AuthHttpListener implements JJYXHttpListener {
	final JJYXSDK sdk;
	final boolean isLogin;
	AuthHttpListener(JJYXSDK jjyxsdk,boolean isLogin){
		this.sdk = jjyxsdk;
		this.isLogin = isLogin;
	}

	@Override
	public void succeed(String result) {
		Logger.log("response=="+result);
		UToken token = TokenParser.parse(result);
		sdk.onAuthResult(token, isLogin);
	}


	@Override
	public void fail(String message) {
		// A failed login still reaches listeners, as a token with code -101 and an empty message,
		// which onAuthResult will not store because the code is not 0; a failed switch only shows
		// a toast.
		if(isLogin)
		{

			UToken token = new UToken(JJYXCode.CODE_GET_TOKEN_FAIL1,"");

			sdk.onAuthResult(token,isLogin);
		}
		else
			sdk.tip(message);
	}
}

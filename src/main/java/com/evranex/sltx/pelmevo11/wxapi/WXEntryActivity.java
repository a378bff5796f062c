package com.evranex.sltx.pelmevo11.wxapi;

import com.pelmevo.gamesdk.activity.WXBackactivity;

/**
 * [微信回调类]
 * 
 * 类名为 当前项目包名＋.wxapi.WXEntryActivity
 * 
 */
public class WXEntryActivity extends WXBackactivity {

}

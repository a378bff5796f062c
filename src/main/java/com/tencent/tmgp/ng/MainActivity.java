/*
 * Connects calls from the game engine to the JJYXSDK merge layer and sends results back with
 * UnityPlayer.UnitySendMessage to the SDKManager object. Game requests run on the UI thread. pay
 * and setUserInfo first split a "}{"-separated string into fields. onCreate installs a listener
 * that turns init, login, logout, switch and pay results into SDKManager messages. That listener
 * also stores the user id, token and channel id, and later pay and role calls read the user id.
 * Each lifecycle override calls super before forwarding to JJYXSDK.
 */
package com.tencent.tmgp.ng;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melmetor.mergesdk.JJYXCode;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.InitResult;
import com.melmetor.mergesdk.bean.LogoutResult;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.interfaces.DefaultJJYSDKListener;
import com.melmetor.mergesdk.interfaces.IUserExtraCallback;
import com.melmetor.mergesdk.interfaces.IexitCallback;
import com.melmetor.mergesdk.plugin.JJYXPay;
import com.melmetor.mergesdk.plugin.JJYXUser;
import com.tencent.tmgp.ng.Utils.MainBaseActivity;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends MainBaseActivity {
    /**
     * Only login assigns this flag, setting it to true, so the first call logs in and every later
     * call switches login.
     */
    private boolean _isLogin;

    /**
     * Holds the most recently created instance; only onCreate assigns it.
     */
    public static MainActivity SdkActivity = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        JJYXSDK.getInstance().attachBaseContext(newBase);
    }

    /**
     * 调用登录接口
     */
    @Override
    public void login(final int again) {
        // The work is posted to the UI thread, so login returns before JJYXUser is called.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                JJYXUser mUser = JJYXUser.getInstance();
                if (_isLogin) {
                    //切换账号
                    mUser.switchLogin();
                } else {
                    _isLogin = true;
                    //登录
                    mUser.login();
                }

            }
        });
    }

    /**
     * 登出游戏
     */
    @Override
    public void logout() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JJYXUser mUser = JJYXUser.getInstance();
                mUser.logout();
            }
        });

    }

    /**
     * 切换账号
     */
    @Override
    public void switchAccount() {
        // Performs the same logout through JJYXUser as logout() does.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JJYXUser mUser = JJYXUser.getInstance();
                mUser.logout();
            }
        });
    }

    /**
     * SDK是否显示退出界面，游戏应做提示。
     */
    @Override
    public boolean OpenQuitPanel() {
        return true;
    }

    /**
     * 退出游戏
     */
    @Override
    public boolean quit() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JJYXUser mUser = JJYXUser.getInstance();
                mUser.exit(new IexitCallback() {
                    @Override
                    public void onExitFinish(int code) {
                        // Only ExitGame and Error are handled: ExitGame finishes this activity and
                        // Error sends QuitUI. Any other code, CloseWindow included, does nothing.
                        switch (code) {
                            case JJYXCode.CODE_APSDKExitResultCodeExitGame:
                                MainActivity.this.finish();
                                break;
                            case JJYXCode.CODE_APSDKExitResultCodeError:
                                UnityPlayer.UnitySendMessage("SDKManager", "QuitUI", "");
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        // Returns true at once; the exit outcome arrives later through onExitFinish.
        return true;
    }

    /**
     * SDK是否有登录接口，游戏应对应调整登录接口。
     */
    @Override
    public boolean IsSdkLogin() {
        return true;
    }

    /**
     * 调用支付接口
     */
    @Override
    public int pay(final String sData) {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Splits on the two characters "}{", so "1}{S1}{Hero" gives ["1","S1","Hero"].
                // String.split drops trailing empty fields, and at least 14 parts are needed here,
                // or the index reads throw.
                String[] strings = sData.split("[}][{]");
                PayParams data = new PayParams();
                // Field layout: 0 server id, 1 server name, 2 role name, 3 role id, 4 level, 8
                // order id, 9 and 10 product name, 11 price, 12 product id, 13 extension. Indexes
                // 5 to 7 are not read.
                data.setUserID(MainActivity.this.UserID);//用户ID
                data.setServerId(strings[0]);//服务器ID
                data.setServerName(strings[1]);//服务器名字
                data.setRoleName(strings[2]);//角色名字
                data.setRoleLevel(strings[4]);//角色等级
                data.setRoleId(strings[3]);//角色ID
                data.setExtension(strings[13]);//透传参数
                data.setCporderID(strings[8]);//订单号

                data.setTime(System.currentTimeMillis());
                // Coin count and buy count are fixed values, not read from sData.
                data.setCoinNum(100);//元宝数量
                data.setBuyNum(1);//购买次数

                // Part 10 comes first, so 9 = "Gems" and 10 = "60" give "60Gems".
                String productName = strings[10] + strings[9];

                data.setProductName(productName);
                data.setProductDesc(productName);
                data.setProductId(strings[12]);
                // The price must be a whole decimal number; "6.00" throws NumberFormatException
                // inside the runnable.
                data.setPrice(Integer.parseInt(strings[11]));
                data.setIcon("http://static.game.example/images/800_480.png");
                data.setPayNotifyUrl("http://xxxx");

                JJYXPay mPay = JJYXPay.getInstance();
                mPay.pay(data);
            }
        });

        // Returns 3 before the queued payment runs, so the value says nothing about the payment
        // outcome.
        return 3;
    }

    /**
     * 上传角色信息，游戏应在角色操作时上传。
     */
    @Override
    public void setUserInfo(final String sData) {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same split, but at least 9 parts are needed: 6 create time, 7 data
                // type, 8 money count. Index 5 is not read.
                String[] strings = sData.split("[}][{]");

                UserExtraData data = new UserExtraData();
                data.setServerID(strings[0]);
                data.setServerName(strings[1]);
                data.setUserId(MainActivity.this.UserID);
                data.setRoleID(strings[3]);
                data.setRoleName(strings[2]);
                data.setRoleLevel(strings[4]);
                // Index 8 is the money count here, while pay reads index 8 as the order id, so the
                // two strings differ after index 4.
                data.setMoneyNum(Integer.parseInt(strings[8]));
                data.setRoleCreatetimer(Long.parseLong(strings[6]));
                data.setDataType(Integer.parseInt(strings[7]));


                JJYXUser mUser = JJYXUser.getInstance();
                // The role-result code passed to this callback is ignored.
                mUser.submitExtraData(data, new IUserExtraCallback() {
                    @Override
                    public void onUserExtraCallback(int code) {
                    }
                });
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkActivity = this;
        JJYXSDK mCenter = JJYXSDK.getInstance();
        // The listener is set before mCenter.init, so it is already in place when init runs.
        mCenter.setSDKListener(new DefaultJJYSDKListener() {
            /**
             *初始化返回结果回调
             */
            @Override
            public void onInitResult(InitResult result) {

                // Only code 0 sends "true"; every other code sends "false".
                if (result.getCode() == 0) {
                    UnityPlayer.UnitySendMessage("SDKManager", "InitCallBack", "true");
                } else {
                    UnityPlayer.UnitySendMessage("SDKManager", "InitCallBack", "false");
                }
            }

            /**
             * 登录返回结果回调
             */
            @Override
            public void onLoginResult(UToken token) {

                // Nonzero codes send nothing to SDKManager. The channel id must be a decimal
                // integer string, such as "12" giving 12, or parseInt throws.
                if (token.getCode() == 0) {
                    MainActivity.this.UserID = token.getUserID();
                    MainActivity.this.Sign = token.getToken();
                    String sChannelID = token.getChannelid();
                    MainActivity.this.ChannelID = Integer.parseInt(sChannelID);

                    UnityPlayer.UnitySendMessage("SDKManager", "LoginCallBack", "true");
                }
            }

            /**
             * 执行CP方法返回结果回调
             */
            @Override
            public void cpLogout(LogoutResult data) {
                if (data.getCode() == 0) {
                    UnityPlayer.UnitySendMessage("SDKManager", "LogoutCallBack", "true");
                } else {
                    UnityPlayer.UnitySendMessage("SDKManager", "LogoutCallBack", "false");
                }
            }

            /**
             * 游戏内调用SDK内方法返回结果回调
             */
            @Override
            public void sdkLogout() {
                // No result object is given, so this always reports "true".
                UnityPlayer.UnitySendMessage("SDKManager", "LogoutCallBack", "true");
            }

            /**
             * 切换账号返回结果回调
             */
            @Override
            public void onSdkSwitchAccount(UToken token) {

                // Unlike onLoginResult, the token's code is not checked here. The values are
                // stored and "true" is sent every time.
                MainActivity.this.UserID = token.getUserID();
                MainActivity.this.Sign = token.getToken();
                String sChannelID = token.getChannelid();
                MainActivity.this.ChannelID = Integer.parseInt(sChannelID);
                UnityPlayer.UnitySendMessage("SDKManager", "SwitchCallBack", "true");
            }

            @Override
            public void onPayResult(PayResult data) {
                // 103 sends "true", while 104 and any other code send "false".
                switch (data.getCode()) {
                    case 103:
                        UnityPlayer.UnitySendMessage("SDKManager", "PayCallBack", "true");
                        break;
                    case 104:
                        UnityPlayer.UnitySendMessage("SDKManager", "PayCallBack", "false");
                        break;
                    default:
                        UnityPlayer.UnitySendMessage("SDKManager", "PayCallBack", "false");
                }
            }

            @Override
            public void debugMothod(String debugInfo) {
            }
        });
        // init receives this activity before the saved state is forwarded through onCreate.
        mCenter.init(this);
        mCenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JJYXSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JJYXSDK.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JJYXSDK.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JJYXSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JJYXSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JJYXSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JJYXSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JJYXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JJYXSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JJYXSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the platform's default back handling, which can finish the
        // activity, happens before JJYXSDK is told.
        super.onBackPressed();
        JJYXSDK.getInstance().onBackPressed();
    }

}

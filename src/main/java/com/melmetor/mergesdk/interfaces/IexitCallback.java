package com.melmetor.mergesdk.interfaces;

/**
 * 退出结果：107 关闭窗口，108 退出游戏，109 异常
 */
public interface IexitCallback {

    void onExitFinish(int code);
}

package com.pelmevo.gamesdk.interfaces;

/**
 * 退出回调：6 继续游戏，7 退出游戏
 */
public interface OnGameExitListener {
    void onEvent(int type);
}

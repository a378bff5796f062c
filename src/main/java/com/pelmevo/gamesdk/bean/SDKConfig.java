/*
 * Holds the game-supplied appid, fixed at construction since no setter exists; the remaining
 * settings come from BaseConfig.
 */
package com.pelmevo.gamesdk.bean;

/**
 * SDK 配置，appid 由游戏传入，其余由初始化接口返回
 */
public class SDKConfig extends BaseConfig {

    private String appid;

    public SDKConfig(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }
}

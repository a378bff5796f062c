/*
 * Plain bean for an account shared between games on the device; ShareUserSubmitCallback treats
 * name as the key when deciding whether an entry already exists.
 */
package com.pelmevo.gamesdk.bean;

/**
 * 分享的用户，type 为用户类型
 */
public class ShareUser {

    private String name;

    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}

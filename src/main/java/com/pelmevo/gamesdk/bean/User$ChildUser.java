package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 小号
 */
public class User$ChildUser implements Serializable {

    private int uid;

    private String name;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }
}

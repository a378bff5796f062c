/*
 * Carries one account's login name, password, type, id, token, secrect, mobile and fcm values,
 * plus a list of sub-accounts and the last one used. An object is filled through one of several
 * constructors and then setters. The two loaders in the data package build it from database rows,
 * and UserSaver writes its fields back as a row. It and the nested ChildUser implement
 * Serializable.
 */
package com.pelmevo.gamesdk.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    /**
     * Public and set by no constructor or setter here, so they stay 0 and null unless callers
     * assign them directly.
     */
    public int code;
    public String msg;

    String mName;
    String mPass;

    int userType;

    /**
     * 用户ID
     */
    int uid;

    /**
     * 用户Token
     */
    String token;

    int fcm;

    String secrect;

    List<ChildUser> childUsers;

    ChildUser lastChildUser;

    String mobile;

    public User() {
    }

    /**
     * Takes the password before the name, the reverse of the seven- and six-argument constructors.
     */
    public User(int userType, String mPass, String mName) {
        this.userType = userType;
        this.mPass = mPass;
        this.mName = mName;
    }

    /**
     * Reads only the name and then the password, in that order, from the parcel; every other field
     * keeps its default.
     */
    protected User(Parcel in) {
        mName = in.readString();
        mPass = in.readString();
    }

    /**
     * Also password first, then name; userType stays 0.
     */
    public User(String mPass, String mName) {
        this.mPass = mPass;
        this.mName = mName;
    }

    /**
     * Same as the six-argument constructor below, plus fcm.
     */
    public User(String secrect, String mName, String mPass, int userType, int uid, String token, int fcm) {
        this.secrect = secrect;
        this.mName = mName;
        this.mPass = mPass;
        this.userType = userType;
        this.uid = uid;
        this.token = token;
        this.fcm = fcm;
    }

    public User(String secrect, String mName, String mPass, int userType, int uid, String token) {
        this.secrect = secrect;
        this.mName = mName;
        this.mPass = mPass;
        this.userType = userType;
        this.uid = uid;
        this.token = token;
    }

    public List<ChildUser> getChildUsers() {
        return childUsers;
    }

    public int getFcm() {
        return fcm;
    }

    public ChildUser getLastChildUser() {
        return lastChildUser;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSecrect() {
        return secrect;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getmName() {
        return mName;
    }

    public String getmPass() {
        return mPass;
    }

    public void setChildUsers(List<ChildUser> childUsers) {
        this.childUsers = childUsers;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public void setLastChildUser(ChildUser lastChildUser) {
        this.lastChildUser = lastChildUser;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSecrect(String secrect) {
        this.secrect = secrect;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmPass(String mPass) {
        this.mPass = mPass;
    }

    /**
     * Mobile and lastChildUser are not part of the text; childUsers is printed through the list's
     * own toString.
     */
    @Override
    public String toString() {
        return "User{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", mName='" + mName + '\'' +
                ", mPass='" + mPass + '\'' +
                ", userType=" + userType +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", fcm='" + fcm + '\'' +
                ", secrect='" + secrect + '\'' +
                ", childUsers=" + childUsers +
                '}';
    }

    /**
     * 小号
     */
    public static class ChildUser implements Serializable {

        /**
         * Id and name of one sub-account; both start as 0 and null until set.
         */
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
}

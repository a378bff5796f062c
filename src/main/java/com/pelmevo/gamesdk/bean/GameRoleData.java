/*
 * Plain mutable holder for a game role: the user and server ids and the server name, plus the
 * role's id, name, level and creation time as a long. Every field starts as null or zero and
 * nothing checks the values; the snake_case names carry through to the getters and setters.
 */
package com.pelmevo.gamesdk.bean;

/**
 * 游戏角色数据
 */
public class GameRoleData {

    private String uid;

    private String sid;

    private String sname;

    private String role_id;

    private String role_name;

    private int role_level;

    /**
     * No unit is fixed by this class; the value is only stored and returned.
     */
    private long role_ctime;

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public long getRole_ctime() {
        return role_ctime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public void setRole_ctime(long role_ctime) {
        this.role_ctime = role_ctime;
    }
}

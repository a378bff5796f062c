/*
 * Plain mutable holder for the payment a game asks for: user, game order number, server, amount,
 * item, extra text and role. Every field, amount included, is a String, so nothing here is parsed
 * or checked, and every field starts as null.
 */
package com.pelmevo.gamesdk.bean;

/**
 * 游戏发起的支付参数
 */
public class PayData {

    private String uid;

    private String cporder;

    private String sid;

    /**
     * Kept as text, unlike the double amount in Order.Data, so its format is whatever the caller
     * sets; nothing here rounds or validates it.
     */
    private String amount;

    private String item_id;

    private String item_name;

    /**
     * Free text carried with the payment, with no structure given by this class.
     */
    private String extra;

    private String role_id;

    private String role_name;

    public String getUid() {
        return uid;
    }

    public String getCporder() {
        return cporder;
    }

    public String getSid() {
        return sid;
    }

    public String getAmount() {
        return amount;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getExtra() {
        return extra;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCporder(String cporder) {
        this.cporder = cporder;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
}

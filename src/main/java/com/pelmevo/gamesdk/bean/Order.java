/*
 * Models the create-order reply as a Serializable tree so it can travel in an Intent extra, as
 * pay_data does between ContainerActivity and PayActivity. Data carries the two order numbers,
 * amount, item and balance, plus the vouchers and the per-method Paylist, and each Payway adds the
 * mini-program launch fields. Every nested type is Serializable too, because writing the extra
 * writes the whole tree.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单的返回，code 为 0 时 data 有值
 */
public class Order implements Serializable {

    /**
     * code and msg are public fields while data goes through accessors, and data stays null unless
     * set.
     */
    public int code;
    public String msg;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes without holding a reference to an outer Order.
     */
    public static class Data implements Serializable {


        /**
         * 系统订单号
         */
        private String orderid;
        /**
         * 游戏订单号
         */
        private String cporder;

        /**
         * 支付金额
         */
        private double amount;

        private String item_id;

        private String item_name;

        /**
         * 平台币余额
         */
        private int platmoney;

        private Voucher voucher;

        private Paylist paylist;

        private int fcm;

        public double getAmount() {
            return amount;
        }

        public String getCporder() {
            return cporder;
        }

        public int getFcm() {
            return fcm;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getOrderid() {
            return orderid;
        }

        public Paylist getPaylist() {
            return paylist;
        }

        public int getPlatmoney() {
            return platmoney;
        }

        public Voucher getVoucher() {
            return voucher;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCporder(String cporder) {
            this.cporder = cporder;
        }

        public void setFcm(int fcm) {
            this.fcm = fcm;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPaylist(Paylist paylist) {
            this.paylist = paylist;
        }

        public void setPlatmoney(int platmoney) {
            this.platmoney = platmoney;
        }

        public void setVoucher(Voucher voucher) {
            this.voucher = voucher;
        }
    }

    /**
     * 支付方式：支付宝、银行卡、微信
     */
    public static class Paylist implements Serializable {

        /**
         * Each method is its own Payway, and any of them is null when not set.
         */
        private Payway ali;

        private Payway bank;

        private Payway wx;

        public Payway getAli() {
            return ali;
        }

        public Payway getBank() {
            return bank;
        }

        public Payway getWx() {
            return wx;
        }

        public void setAli(Payway ali) {
            this.ali = ali;
        }

        public void setBank(Payway bank) {
            this.bank = bank;
        }

        public void setWx(Payway wx) {
            this.wx = wx;
        }
    }

    /**
     * 一种支付方式；小程序字段只有微信使用
     */
    public static class Payway implements Serializable {

        /**
         * enabled is an int flag rather than a boolean, and this class puts no limit on its
         * values.
         */
        private int enabled;

        private String payid;

        /**
         * This field and the four below share names with the extras WXBackactivity reads to launch
         * a mini program.
         */
        private int isminiprogram;

        private String appid;

        private String userName;

        private String path;

        private int miniprogramType;

        public int getEnabled() {
            return enabled;
        }

        public String getPayid() {
            return payid;
        }

        public int getIsminiprogram() {
            return isminiprogram;
        }

        public String getAppid() {
            return appid;
        }

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public void setIsminiprogram(int isminiprogram) {
            this.isminiprogram = isminiprogram;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }
    }

    /**
     * 代金券，enabled 为 0 时无可用代金券
     */
    public static class Voucher implements Serializable {

        /**
         * Per the class comment, 0 means no usable voucher; the flag does not clear or touch the
         * list.
         */
        private int enabled;

        /**
         * Starts as an empty ArrayList, so a Voucher whose list was never set yields no items
         * rather than null, and onSelectVoucher then shows an empty dialog.
         */
        private List<VoucherItem> voucherlist = new ArrayList<>();

        public int getEnabled() {
            return enabled;
        }

        public List<VoucherItem> getVoucherlist() {
            return voucherlist;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setVoucherlist(List<VoucherItem> voucherlist) {
            this.voucherlist = voucherlist;
        }
    }

    /**
     * 一张代金券，money 单位元
     */
    public static class VoucherItem implements Serializable {

        /**
         * Passed with money to PaymentView.selectVoucher when this voucher is picked.
         */
        private String voucherid;

        private String desc;

        /**
         * A double in yuan, which onSelectVoucher prints with %s, so 5 shows as 5.0.
         */
        private double money;

        public String getVoucherid() {
            return voucherid;
        }

        public String getDesc() {
            return desc;
        }

        public double getMoney() {
            return money;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}

/*
 * Holds the parsed result of an order request: a status code and message plus, on success, a Data
 * tree built by JsonUtil.parseOrder. Data carries the order fields, a Paylist with one Ali, Bank
 * and Wx entry, and a Voucher whose list holds voucherItem entries. Every nested class is a
 * non-static inner class, so instances must be created through an existing Order (order.new
 * Data()) and each keeps a reference to that Order. Because Order is Serializable too, serializing
 * a nested object also writes its enclosing Order.
 */
package com.melmetor.mergesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

    /**
     * Set by parseOrder only when the response code is non-zero; on success code stays 0 and msg
     * stays null, so check code before reading data.
     */
    public int code;
    public String msg;

    /**
     * Null unless the response code was 0; parseOrder then fills it before returning.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Order details copied one-to-one from the "data" JSON object; missing string keys become "",
     * a missing amount becomes NaN and missing ints become 0.
     */
    public class Data  implements Serializable {
        private String orderid;
        /**
         * parseOrder never sets this field, so it stays null unless a caller sets it.
         */
        private String cporder;
        private double amount;
        private String item_id;
        private String item_name;
        private int fcm;
        private Paylist paylist;
        private Voucher voucher;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public int getFcm() {
            return fcm;
        }

        public void setFcm(int fcm) {
            this.fcm = fcm;
        }

        public Paylist getPaylist() {
            return paylist;
        }

        public void setPaylist(Paylist paylist) {
            this.paylist = paylist;
        }

        public Voucher getVoucher() {
            return voucher;
        }

        public void setVoucher(Voucher voucher) {
            this.voucher = voucher;
        }

        public String getCporder() {
            return cporder;
        }

        public void setCporder(String cporder) {
            this.cporder = cporder;
        }
    }

    /**
     * enabled is an int here, unlike the String enabled flags of Ali, Bank and Wx.
     */
    public class Voucher implements Serializable {
        private int enabled;
        public ArrayList<voucherItem> voucherlist;

        /**
         * Starts with an empty list so parseOrder can append entries in JSON order, keeping list
         * index i equal to JSON array index i.
         */
        public Voucher() {
            voucherlist = new ArrayList<voucherItem>();
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public ArrayList<voucherItem> getVoucherlist() {
            return voucherlist;
        }

        public void setVoucherlist(ArrayList<voucherItem> voucherlist) {
            this.voucherlist = voucherlist;
        }
    }

    public class voucherItem implements Serializable {
        private String voucherid;
        private String desc;
        private double money;
        /**
         * Not read from JSON; parseOrder leaves it false, so it only changes through setChecked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }

    /**
     * Groups the three payment channels; parseOrder always creates all three, each taking its
     * enabled and payid strings from the matching JSON object.
     */
    public class Paylist  implements Serializable {
        private Ali ali;
        private Bank bank;
        private Wx wx;

        public Ali getAli() {
            return ali;
        }

        public void setAli(Ali ali) {
            this.ali = ali;
        }

        public Bank getBank() {
            return bank;
        }

        public void setBank(Bank bank) {
            this.bank = bank;
        }

        public Wx getWx() {
            return wx;
        }

        public void setWx(Wx wx) {
            this.wx = wx;
        }

    }

    /**
     * enabled and payid are kept as raw strings; nothing here converts or validates them.
     */
    public class Ali implements Serializable {
        private String enabled;
        private String payid;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }


    }

    public class Bank implements Serializable {
        private String enabled;
        private String payid;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }


    }

    /**
     * Only enabled and payid are always filled; appid, isminiprogram, miniprogramType, path and
     * userName are read only when enabled equals "1", otherwise they stay null or 0.
     */
    public class Wx implements Serializable {
        private String enabled;
        private String payid;
        private String appid;
        private int isminiprogram;
        private int miniprogramType;
        private String path;
        private String userName;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public int getIsminiprogram() {
            return isminiprogram;
        }

        public void setIsminiprogram(int isminiprogram) {
            this.isminiprogram = isminiprogram;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}

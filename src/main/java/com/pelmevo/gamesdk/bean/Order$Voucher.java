package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代金券，enabled 为 0 时无可用代金券
 */
public class Order$Voucher implements Serializable {

    private int enabled;

    private List<Order$VoucherItem> voucherlist = new ArrayList<>();

    public int getEnabled() {
        return enabled;
    }

    public List<Order$VoucherItem> getVoucherlist() {
        return voucherlist;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setVoucherlist(List<Order$VoucherItem> voucherlist) {
        this.voucherlist = voucherlist;
    }
}

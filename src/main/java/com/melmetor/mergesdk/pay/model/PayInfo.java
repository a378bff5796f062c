/*
 * Pairs a pay id with its PayChannel, through plain accessors without validation.
 */
package com.melmetor.mergesdk.pay.model;

public class PayInfo {

    private String payId;
    private PayChannel channel;


    public void setPayId(String payid) {
        this.payId = payid;
    }

    public void setChannel(PayChannel channel) {
        this.channel = channel;
    }

    public String getPayId() {
        return payId;
    }

    public PayChannel getChannel() {
        return channel;
    }

}

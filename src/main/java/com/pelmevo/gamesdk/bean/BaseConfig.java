/*
 * Holds a configuration record of string values and int switches, read and written through plain
 * getters and setters. Every field starts at null or zero until a setter runs, and only the
 * template type setter checks its input.
 */
package com.pelmevo.gamesdk.bean;

public class BaseConfig {

    private String channelId;

    private String IMEI;

    private String newsurl;

    private String tousuurl;

    private String gifturl;

    private String checkgifturl;

    private int openmobilereal;

    private int opensuser;

    private int openfcm;

    private int simulator;

    /**
     * Stays 0 until setTpltype is called; after any call it is at least 1.
     */
    private int tpltype;

    public String getChannelId() {
        return channelId;
    }

    public String getCheckgifturl() {
        return checkgifturl;
    }

    public String getGifturl() {
        return gifturl;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public int getOpenfcm() {
        return openfcm;
    }

    public int getOpenmobilereal() {
        return openmobilereal;
    }

    public int getOpensuser() {
        return opensuser;
    }

    public int getSimulator() {
        return simulator;
    }

    public String getTousuurl() {
        return tousuurl;
    }

    public int getTpltype() {
        return tpltype;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCheckgifturl(String checkgifturl) {
        this.checkgifturl = checkgifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setOpenfcm(int openfcm) {
        this.openfcm = openfcm;
    }

    public void setOpenmobilereal(int openmobilereal) {
        this.openmobilereal = openmobilereal;
    }

    public void setOpensuser(int opensuser) {
        this.opensuser = opensuser;
    }

    public void setSimulator(int simulator) {
        this.simulator = simulator;
    }

    public void setTousuurl(String tousuurl) {
        this.tousuurl = tousuurl;
    }

    /**
     * Keeps only positive values and falls back to 1 otherwise, so setTpltype(3) stores 3 while
     * setTpltype(0) or setTpltype(-2) stores 1.
     */
    public void setTpltype(int tpltype) {
        if (tpltype > 0) {
            this.tpltype = tpltype;
        } else {
            this.tpltype = 1;
        }
    }
}

/*
 * Data holder for one payment channel: an integer type plus name, URL and logo strings, each with
 * a plain getter and setter and no checks.
 */
package com.melmetor.mergesdk.pay.model;

public class PayChannel {
    private int type;
    private String name;
    private String url;
    private String logo;

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }
}

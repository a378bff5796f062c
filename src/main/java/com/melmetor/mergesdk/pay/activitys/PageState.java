/*
 * Plain holder for a title and a start and end integer; PayActivity creates an empty one and hands
 * it to PayOrderHandler.
 */
package com.melmetor.mergesdk.pay.activitys;

public class PageState {
    private String title;
    private int start;
    private int end;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getEnd() {
        return end;
    }
}

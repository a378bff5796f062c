/*
 * Walks a view tree depth-first. text joins each visible TextView's text, each followed by "|".
 * find returns the first TextView whose text equals the label. press clicks that view or its
 * nearest ancestor with a click listener.
 */
package com.melmetor.mergesdk.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: reads and presses views by their text. */
public class Views {
    public static String text(View v) {
        if (v instanceof TextView) {
            // Buttons are TextViews too, so a visible button labelled 取消 adds "取消|" and a hidden
            // one adds nothing.
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    public static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view with this text, or its nearest parent that listens for clicks. */
    public static void press(View root, String label) {
        View v = find(root, label);
        // Requires that the label exists and some ancestor listens for clicks; otherwise the walk
        // ends in an exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}

/*
 * Adds a hidden, full-width TextView to the activity's content frame as soon as it is constructed.
 * It goes at the top, or at the edge a subclass passes, and is horizontally centred; destroy
 * detaches it.
 */
package com.pelmevo.gamesdk.view.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在游戏界面顶部的提示条，默认隐藏
 */
public class TopFloatviewManager {
    private final TextView hintView;

    public TopFloatviewManager(Activity activity) {
        this(activity, Gravity.TOP);
    }

    /**
     * Package-private, so code in this package such as BottomFloatviewManager can choose another
     * edge.
     */
    TopFloatviewManager(Activity activity, int gravity) {
        hintView = new TextView(activity);
        hintView.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
    }

    public void destroy() {
        if (hintView.getParent() != null) {
            ((ViewGroup) hintView.getParent()).removeView(hintView);
        }
    }
}

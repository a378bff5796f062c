/*
 * Places the same hidden hint bar as TopFloatviewManager at the bottom by passing Gravity.BOTTOM
 * to its package-private constructor.
 */
package com.pelmevo.gamesdk.view.floatview;

import android.app.Activity;
import android.view.Gravity;

/**
 * 贴在游戏界面底部的提示条，默认隐藏
 */
public class BottomFloatviewManager extends TopFloatviewManager {

    public BottomFloatviewManager(Activity activity) {
        super(activity, Gravity.BOTTOM);
    }
}

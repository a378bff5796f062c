/*
 * Keeps one floating ball in a static singleton tied to one activity. getInstance releases the old
 * ball when a different activity asks, then builds a new one. show attaches the inflated view to
 * that activity's content frame at the left edge, vertically centred; hide and show then only
 * toggle visibility. A click starts ContainerActivity with an intent_type extra, and setHint shows
 * or hides the two badge views.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 悬浮球：贴在游戏界面左侧，点击打开账号中心，带卡券和消息两个角标
 */
public class FloatBallManager {
    /**
     * Bound to the activity it was built for and replaced whenever getInstance is called with
     * another activity.
     */
    private static FloatBallManager instance;
    private final Activity activity;
    private final View ballView;
    private final View cardBadge;
    private final View msgBadge;
    private int userType;

    private FloatBallManager(final Activity activity) {
        this.activity = activity;
        ballView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "trl_float_ball"), null);
        cardBadge = ballView.findViewById(ResourceUtil.getId(activity, "v_card_badge_trl"));
        msgBadge = ballView.findViewById(ResourceUtil.getId(activity, "v_msg_badge_trl"));
        ballView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ContainerActivity.class);
                intent.putExtra("intent_type", 3);
                activity.startActivity(intent);
            }
        });
    }

    public static synchronized FloatBallManager getInstance(Activity activity) {
        // 换了 activity 时把球移到新的 activity 上
        if (instance != null && instance.activity != activity) {
            // release detaches the old view and clears instance, so the null check below then
            // builds a ball for the new activity.
            instance.release();
        }
        if (instance == null) {
            instance = new FloatBallManager(activity);
        }
        return instance;
    }

    public void show() {
        // Attaching only when the view has no parent lets show be called repeatedly; adding a view
        // that already has a parent would throw.
        if (ballView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(ballView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        ballView.setVisibility(View.VISIBLE);
    }

    public void show(int userType) {
        setUserType(userType);
        show();
    }

    public void hide() {
        ballView.setVisibility(View.GONE);
    }

    public void release() {
        if (ballView.getParent() != null) {
            ((ViewGroup) ballView.getParent()).removeView(ballView);
        }
        // Clears the singleton only if it still points at this object, so releasing an older ball
        // never drops a newer one.
        if (instance == this) instance = null;
    }

    public void setHint(boolean hasCards, boolean hasMessages) {
        cardBadge.setVisibility(hasCards ? View.VISIBLE : View.GONE);
        msgBadge.setVisibility(hasMessages ? View.VISIBLE : View.GONE);
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

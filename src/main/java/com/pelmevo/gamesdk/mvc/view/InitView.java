/*
 * Inflates its layout, routes the retry and close buttons to itself, and maps each tap to one
 * listener call.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.interfaces.callback.InitListener;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 初始化未完成时的界面：重新初始化 / 关闭
 */
public class InitView extends SdkView implements View.OnClickListener {
    /**
     * Used to resolve resource ids by name on each tap.
     */
    final Context context;
    final InitListener listener;
    final View rootView;

    public InitView(Context context, InitListener listener) {
        this.context = context;
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "trl_init"), null);
        rootView.findViewById(ResourceUtil.getId(context, "bt_retry_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(context, "bt_close_trl")).setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the retry id calls onRetry; close, or any other click wired here, calls
        // onInitResult rather than a close callback.
        if (v.getId() == ResourceUtil.getId(context, "bt_retry_trl")) {
            listener.onRetry();
        } else {
            listener.onInitResult();
        }
    }
}

/*
 * Exit panel that inflates its layout, routes both buttons to itself and maps each tap to one of
 * the two listener calls.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.interfaces.callback.ExitDialogListener;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 退出界面：继续游戏 / 退出游戏
 */
public class ExitView extends SdkView implements View.OnClickListener {
    /**
     * Used to resolve resource ids by name on each tap.
     */
    final Context context;
    final ExitDialogListener listener;
    final View rootView;

    public ExitView(Context context, ExitDialogListener listener) {
        this.context = context;
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "trl_exit"), null);
        rootView.findViewById(ResourceUtil.getId(context, "bt_continue_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(context, "bt_exit_trl")).setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not continue, including one from another view wired to this listener,
        // counts as exit.
        if (v.getId() == ResourceUtil.getId(context, "bt_continue_trl")) {
            listener.onContinueGame();
        } else {
            listener.onExitGame();
        }
    }
}

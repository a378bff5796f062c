/*
 * Shows the real-name verification screen from the trl_realname layout and forwards each button
 * press to a RealNameListener. The constructor inflates the layout and registers this object as
 * the click listener of all three buttons. onClick then maps the clicked view back to a listener
 * method by looking up each id by name.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.interfaces.callback.RealNameListener;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 实名认证界面：手机号认证 / 身份证认证 / 关闭
 */
public class RealNameView extends SdkView implements View.OnClickListener {
    final Context context;
    final RealNameListener listener;
    final View rootView;

    public RealNameView(Context context, RealNameListener listener) {
        this.context = context;
        this.listener = listener;
        // Inflated with no parent. The view is attached wherever getContentView's result is
        // placed.
        rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "trl_realname"), null);
        // All three buttons share this object as their listener, so onClick must tell them apart
        // by id.
        rootView.findViewById(ResourceUtil.getId(context, "bt_mobile_real_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(context, "bt_idcard_real_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(context, "bt_close_trl")).setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click. Any id that is neither the mobile button nor
        // the id-card button, including bt_close_trl, falls through to onClose.
        int id = v.getId();
        if (id == ResourceUtil.getId(context, "bt_mobile_real_trl")) {
            listener.onMobileVerify();
        } else if (id == ResourceUtil.getId(context, "bt_idcard_real_trl")) {
            listener.onIdCardVerify();
        } else {
            listener.onClose();
        }
    }
}

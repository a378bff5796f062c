/*
 * Builds a non-cancelable, scrollable dialog with a title, a content line, two login-info lines
 * and a button bar, all created in code. setCallType rebuilds the button bar for one CallType,
 * tagging each button with a ResultCode; a click dismisses the dialog and passes the tag to the
 * ResultListener. setContent and setMessage call setCallType first and fill their text afterwards,
 * because setCallType clears the content line. The same instance can be reused for different
 * calls, since every setCallType empties the bar before adding buttons.
 */
package com.melmetor.mergesdk.event;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 融合模拟渠道：未配置渠道插件时，用对话框模拟渠道的各个接口，按钮返回对应的状态码
 */
public class TipDialog extends Dialog implements View.OnClickListener {
    private ResultListener resultListener;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView accountView;
    private final TextView lastLoginView;
    private final LinearLayout buttonBar;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, the back key cannot close the dialog; only the buttons do.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(30, 30, 30, 30);
        titleView = addText(layout);
        contentView = addText(layout);
        accountView = addText(layout);
        lastLoginView = addText(layout);
        buttonBar = new LinearLayout(context);
        layout.addView(buttonBar);
        ScrollView scrollView = new ScrollView(context);
        // Views are added in the order title, content, account, last login, buttons, and the
        // ScrollView lets long content scroll.
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private TextView addText(LinearLayout layout) {
        TextView textView = new TextView(getContext());
        layout.addView(textView);
        return textView;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /**
     * LOGIN with non-empty text ends with three buttons, the last returning LOGIN_UP_USER; LOGIN
     * with empty text keeps only the two from setCallType.
     */
    public void setContent(CallType type, String text) {
        setCallType(type);
        contentView.setText(text);
        // 没有上次登录的账号时不能选择"上次账号"
        if (type == CallType.LOGIN && !TextUtils.isEmpty(text)) {
            addButton("上次账号", ResultCode.LOGIN_UP_USER);
        }
    }

    // 下单信息或参数错误信息，确认后去支付
    public void setMessage(String title, String message) {
        // The caller's title replaces the "游戏支付" title that setCallType just set, while the 去支付
        // and 取消 buttons stay.
        setCallType(CallType.GOPAY);
        titleView.setText(title);
        contentView.setText(message);
    }

    /**
     * Only visible while the call type is LOGIN1.
     */
    public void setAccountText(String text) {
        accountView.setText(text);
    }

    public void setLastLoginText(String text) {
        lastLoginView.setText(text);
    }

    public void setCallType(CallType type) {
        // Cleared so text from a previous call does not linger under a new title.
        contentView.setText("");
        int loginInfoVisibility = type == CallType.LOGIN1 ? View.VISIBLE : View.GONE;
        accountView.setVisibility(loginInfoVisibility);
        lastLoginView.setVisibility(loginInfoVisibility);
        // Emptying the bar keeps repeated calls from stacking buttons.
        buttonBar.removeAllViews();
        switch (type) {
            case LOGIN:
                titleView.setText("渠道登录");
                addButton("创建账号", ResultCode.CREATE_USER);
                addButton("登录失败", ResultCode.LOGIN_FAIL);
                break;
            case LOGIN1:
                titleView.setText("角色登录");
                addButton("登录成功", ResultCode.LOGIN_SUCCEED);
                addButton("登录失败", ResultCode.LOGIN_FAIL);
                break;
            case SWILOGIN:
                titleView.setText("渠道切换账号");
                addButton("切换账号", ResultCode.SWIT_USER);
                addButton("切换成功", ResultCode.SWIT_SUCCEED);
                addButton("切换失败", ResultCode.SWIT_FAIL);
                break;
            case PERSON:
                titleView.setText("账户中心");
                addButton("切换账号", ResultCode.SWIT_USER);
                addButton("注销", ResultCode.SDKLOGOUT);
                // A null code makes this button only dismiss the dialog, with no callback.
                addButton("关闭", null);
                break;
            case PAY:
                titleView.setText("渠道支付");
                addButton("支付成功", ResultCode.PAY_SUCCEED);
                addButton("支付失败", ResultCode.PAY_FAIL);
                addButton("取消支付", ResultCode.PAY_CANCEL);
                break;
            case GOPAY:
                titleView.setText("游戏支付");
                addButton("去支付", ResultCode.GO_PAY);
                addButton("取消", ResultCode.PAY_CANCEL);
                break;
            case OUT_LOG:
                titleView.setText("游戏登出");
                addButton("登出成功", ResultCode.OUTLOG_SUCCEED);
                addButton("登出失败", ResultCode.OUTLOG_FAIL);
                break;
            case submitExtraData:
                titleView.setText("上报数据");
                addButton("上报成功", ResultCode.submitExtraData_succeed);
                addButton("上报失败", ResultCode.submitExtraData_fail);
                break;
            case OUT_GAME:
                titleView.setText("游戏退出");
                addButton("退出游戏", ResultCode.OUT_GAME_OK);
                addButton("继续游戏", ResultCode.OUT_GAME_CANCEL);
                addButton("退出失败", ResultCode.OUT_GAME_FAIL);
                break;
        }
    }

    private void addButton(String text, ResultCode code) {
        Button button = new Button(getContext());
        button.setText(text);
        // The tag carries the result, so one click listener serves every button.
        button.setTag(code);
        button.setOnClickListener(this);
        buttonBar.addView(button);
    }

    @Override
    public void onClick(View v) {
        // 先关闭，回调里可能再次显示本对话框
        dismiss();
        // The tag is null for the close button, and nothing is reported either when no listener
        // was set.
        ResultCode code = (ResultCode) v.getTag();
        if (code != null && resultListener != null) {
            resultListener.onResult(code);
        }
    }
}

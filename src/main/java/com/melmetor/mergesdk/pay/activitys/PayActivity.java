/*
 * Payment screen opened with a serialized Order under the intent extra "date". onCreate inflates
 * the layout, looks up views and wires clicks, and bindOrder then fills in the order and the
 * channels the server marked enabled. Tapping a channel row records its pay id in selectedPayId,
 * and tapping pay passes the order id and that id to PayOrderHandler. PayWebViewClient watches the
 * WebView, showing or dismissing the shared loadingDialog and reporting load errors through
 * showRequestError. Closing, by button or by a blocked URL, runs queryOrder, whose callback
 * reports the result and finishes the activity.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmetor.mergesdk.bean.Order;
import com.melmetor.mergesdk.event.LoadingDialog;
import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.pay.model.ApiUrls;
import com.melmetor.mergesdk.utils.Logger;
import com.melmetor.mergesdk.utils.ResourceHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    public static boolean isPaySuccess;
    public static boolean isPayCancelled;
    WebView webView;//加载支付宝/微信支付
    /**
     * Set to true by PayWebViewClient whenever it reports a load error.
     */
    boolean hasLoadError;

    /**
     * URL fragments checked by containsBlockedUrl on each navigation the WebView client sees.
     */
    String[] blockedUrls;
    /**
     * Shared with OrderQueryCallback and PayWebViewClient, which show and dismiss it directly.
     */
    LoadingDialog loadingDialog;//加载中的dialog

    Order order;
    /**
     * Pay id of the chosen channel; it stays null when bindOrder finds no enabled channel, and in
     * that case the pay row is disabled.
     */
    String selectedPayId;

    PayOrderHandler payController;//支付处理类
    /**
     * Created by ensureErrorView on the first request error and reused after that; its tag carries
     * the URL to reload.
     */
    private TextView errorView;
    private View successView;

    RelativeLayout closeLayout;
    TextView orderNumText;
    TextView orderNameText;
    TextView orderAmountText;
    ImageView closeButton;
    TextView yesNoText;
    RelativeLayout aliLayout;
    ImageView aliCheck;
    RelativeLayout bankLayout;
    ImageView bankCheck;
    RelativeLayout wxLayout;
    ImageView wxCheck;
    TextView totalAmountText;
    RelativeLayout payLayout;
    private View divider1;
    private View divider2;
    private TextView payHintText;
    private String extraInfo;
    private double amount;

    private boolean pendingLoad = false;
    private TextView errorText;
    private PayCallbackAdapter payCallback;
    /**
     * Built at field initialization with this activity; initWebView installs it on the WebView.
     */
    WebViewClient webClient = new PayWebViewClient(this);

    /**
     * A null order leaves every view as laid out and the order field unset. The amount is divided
     * by 100 and formatted with two decimals, so 1999 shows as ￥19.99 and 500 as ￥5.00 in both
     * price texts.
     */
    void bindOrder(Order order) {
        if (order != null) {
            this.order = order;
            orderNumText.setText(order.getData().getOrderid());
            orderNameText.setText(order.getData().getItem_name());
            double amount = order.getData().getAmount() / 100.0;
            DecimalFormat df = new DecimalFormat("0.00");
            String money = df.format(amount);
            orderAmountText.setText("￥" + money);
            totalAmountText.setText("￥" + money);

            // A row is hidden only when its enabled flag equals "0", and it is preselected only
            // when the flag equals "1". divider1 is made visible only when ali is shown and bank
            // or wx is "1", and divider2 only when bank is shown and wx is "1".
            if (order.getData().getPaylist().getAli().getEnabled().equals("0")) {
                aliLayout.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            } else {
                aliLayout.setVisibility(View.VISIBLE);
                if (order.getData().getPaylist().getBank().getEnabled().equals("1") || order.getData().getPaylist().getWx().getEnabled().equals("1")) {
                    divider1.setVisibility(View.VISIBLE);
                }
            }

            if (order.getData().getPaylist().getBank().getEnabled().equals("0")) {
                bankLayout.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            } else {
                bankLayout.setVisibility(View.VISIBLE);
                if (order.getData().getPaylist().getWx().getEnabled().equals("1")) {
                    divider2.setVisibility(View.VISIBLE);
                }
            }

            if (order.getData().getPaylist().getWx().getEnabled().equals("0")) {
                wxLayout.setVisibility(View.GONE);
            } else {
                wxLayout.setVisibility(View.VISIBLE);
            }

            // Preselection order is ali, then bank, then wx. For example, with ali "0" and both
            // bank and wx "1", bank's pay id is chosen and its check mark shown. With none
            // enabled, the hint turns red and the pay row is disabled and greyed.
            if (order.getData().getPaylist().getAli().getEnabled().equals("1")) {
                selectedPayId = this.order.getData().getPaylist().getAli().getPayid();
                aliCheck.setVisibility(View.VISIBLE);
            } else if (order.getData().getPaylist().getBank().getEnabled().equals("1")) {
                selectedPayId = this.order.getData().getPaylist().getBank().getPayid();
                bankCheck.setVisibility(View.VISIBLE);
            } else if (order.getData().getPaylist().getWx().getEnabled().equals("1")) {
                selectedPayId = this.order.getData().getPaylist().getWx().getPayid();
                wxCheck.setVisibility(View.VISIBLE);
            } else {
                payHintText.setTextColor(Color.parseColor("#ff5b5b"));
                payHintText.setText("由于第三方支付平台支付风险管控！您的支付金额过大！请联系人工客服");
                payLayout.setEnabled(false);
                payLayout.setBackgroundColor(Color.parseColor("#42000000"));
            }
        }
    }

    /**
     * The error view is placed over the web page and clicking it reloads the URL kept in its tag.
     * It is removed first, so a repeated error does not add it twice. It is then inserted at
     * childCount - 1, just before the parent's last child; the WebView is itself a child, so that
     * index is at least 0.
     */
    final void showRequestError(String description, int errorCode, String url) {
        Logger.log("失败的请求==" + url);
        ensureErrorView();
        if (errorView != null && webView != null) {
            errorView.setTag(url);//用来在下面refresh
            errorView.setText(String.format("请求异常,请检查网络后点击重试\n错误信息：%s(%s)", description, errorCode));
            RelativeLayout parent = (RelativeLayout) webView.getParent();
            parent.removeView(errorView);
            int childCount = parent.getChildCount();
            parent.addView(errorView, childCount - 1);
            errorView.setOnClickListener(this);
        }
    }

    /**
     * On success, shows the success view and hides any error text. On failure, the ViewStub is
     * inflated only the first time and the result kept in errorText, because a stub can be
     * inflated only once. The success view is then hidden and the text shows payError followed by
     * a tap-to-retry suffix.
     */
    void showPayError(boolean isSuccess, String payError) {
        if (isSuccess) {
            successView.setVisibility(View.VISIBLE);
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }
        } else {
            if (errorText == null) {
                errorText = (TextView) ((ViewStub) findViewById(ResourceHelper.id(PayActivity.this, "viewstub"))).inflate();
                errorText.setOnClickListener(this);
            }
            if (successView.getVisibility() == View.VISIBLE) {
                successView.setVisibility(View.GONE);
            }
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(String.format("%s，点击重试", payError));
        }
    }

    /**
     * Plain substring match that stops at the first hit; a URL counts as blocked if any fragment
     * appears anywhere in it.
     */
    final boolean containsBlockedUrl(String url) {
        boolean res = false;
        for (int i = 0; i < blockedUrls.length; i++) {
            if (url.contains(blockedUrls[i])) {
                res = true;
                break;
            }
        }
        return res;
    }

    //注册点击监听器
    private void bindClickListeners() {
        // All six controls share onClick, which tells them apart by view id.
        aliLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Detaches the error view from the WebView's parent; the view object is kept for the next
     * error.
     */
    private void removeErrorView() {
        if (errorView != null && webView != null) {
            RelativeLayout parent = (RelativeLayout) webView.getParent();
            parent.removeView(errorView);
        }
    }

    /**
     * Builds the error view once: full size, grey background, centred text and a colour-state-list
     * text colour from resources. Later calls change nothing.
     */
    private void ensureErrorView() {
        if (errorView == null) {/*设置一个错误的view出来*/
            errorView = new TextView(PayActivity.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            errorView.setLayoutParams(layoutParams);
            errorView.setGravity(Gravity.CENTER);
            ColorStateList csl = getResources().getColorStateList(ResourceHelper.color(PayActivity.this, "merge_color_abc_list_selector_holo_light"));
            errorView.setTextColor(csl);
        }
    }

    /**
     * Shows the loading dialog with a confirming message and sends a GET to the order query URL,
     * with the first argument as "orderid". OrderQueryCallback dismisses the dialog when a
     * response arrives.
     */
    public void queryOrder(String order, String cpOrder) {
        /*进行订单查询*/
        loadingDialog.setMessage("订单确认中");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderid", order);
        JJYXHttpManage.getInstance().get(ApiUrls.ORDER_QUERY_URL, params, null, new OrderQueryCallback(this, cpOrder, order));
    }

    /**
     * When the text contains both "有" and "张", it is split at their first occurrences into three
     * spans. The part up to and including "有" and the part from "张" to the end use trl_text_style,
     * and the part between uses trl_text_style2. For "你有3张券", "有" is at 1 and "张" at 3, giving
     * spans [0,2), [2,3) and [3,5), so only "3" gets the second style.
     */
    public void showOrderPrompt(String content) {
        if (content.contains("有") && content.contains("张")) {
            int start = content.indexOf("有");
            int mid = content.indexOf("张");
            SpannableString spannableString = new SpannableString(content);
            int trlTextStyle = ResourceHelper.style(this, "trl_text_style");
            int trlTextStyle2 = ResourceHelper.style(this, "trl_text_style2");
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, trlTextStyle);
            spannableString.setSpan(textAppearanceSpan, 0, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(this, trlTextStyle2);
            spannableString.setSpan(textAppearanceSpan1, start + 1, mid, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(this, trlTextStyle);
            spannableString.setSpan(textAppearanceSpan2, mid, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            yesNoText.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            Logger.log("2:" + content);
            yesNoText.setText(content);
        }
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected void onRetry() {

    }

    /**
     * 初始化views
     */
    public void initViews() {
        // Must run after setContentView, since every lookup searches the inflated layout. It also
        // creates the loading dialog, the pay callback and the PayOrderHandler that the pay click
        // uses.
        closeLayout = (RelativeLayout) findViewById(ResourceHelper.id(PayActivity.this, "rl_guanbi_trl"));
        orderNumText = (TextView) findViewById(ResourceHelper.id(PayActivity.this, "tv_order_num_trl"));
        orderNameText = (TextView) findViewById(ResourceHelper.id(PayActivity.this, "tv_order_name_trl"));
        orderAmountText = (TextView) findViewById(ResourceHelper.id(PayActivity.this, "tv_order_amount_trl"));
        closeButton = (ImageButton) findViewById(ResourceHelper.id(this, "bt_colse_trl"));
        yesNoText = (TextView) findViewById(ResourceHelper.id(PayActivity.this, "tv_yes_no_trl"));
        aliLayout = (RelativeLayout) findViewById(ResourceHelper.id(PayActivity.this, "rl_zhifubao_trl"));
        aliCheck = (ImageView) findViewById(ResourceHelper.id(PayActivity.this, "iv_zhifubao_trl"));
        bankLayout = (RelativeLayout) findViewById(ResourceHelper.id(PayActivity.this, "rl_yinlian_trl"));
        bankCheck = (ImageView) findViewById(ResourceHelper.id(PayActivity.this, "iv_yinlian_trl"));
        wxLayout = (RelativeLayout) findViewById(ResourceHelper.id(PayActivity.this, "rl_weixin_trl"));
        wxCheck = (ImageView) findViewById(ResourceHelper.id(PayActivity.this, "iv_weixin_trl"));
        totalAmountText = (TextView) findViewById(ResourceHelper.id(PayActivity.this, "tv_total_amount_trl"));
        payLayout = (RelativeLayout) findViewById(ResourceHelper.id(PayActivity.this, "rl_pay_trl"));
        divider1 = findViewById(ResourceHelper.id(PayActivity.this, "view_devide1"));
        divider2 = findViewById(ResourceHelper.id(PayActivity.this, "view_devide2"));
        payHintText = (TextView) findViewById(ResourceHelper.id(PayActivity.this, "tv_pay_pay_platform_seletor_hint"));
        webView = (WebView) findViewById(ResourceHelper.id(PayActivity.this, "web_webview_trl"));
        loadingDialog = new LoadingDialog(PayActivity.this);
        webView.setBackgroundColor(Color.TRANSPARENT);
        successView = findViewById(ResourceHelper.id(PayActivity.this, "rl_sucess_trl"));
        payCallback = new PayCallbackAdapter(PayActivity.this);
        payController = new PayOrderHandler(PayActivity.this, payCallback, new PageState());
    }

    /**
     * 初始化Web view
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initWebView() {
        // Enables JavaScript, script-opened windows and DOM storage, and installs PayWebViewClient
        // so navigations go through its overrides.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webClient);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each channel row shows only its own check mark and overwrites selectedPayId with its pay
        // id.
        if (id == aliLayout.getId()) {
            aliCheck.setVisibility(View.VISIBLE);
            selectedPayId = order.getData().getPaylist().getAli().getPayid();
            bankCheck.setVisibility(View.GONE);
            wxCheck.setVisibility(View.GONE);
        } else if (id == bankLayout.getId()) {
            bankCheck.setVisibility(View.VISIBLE);
            selectedPayId = order.getData().getPaylist().getBank().getPayid();
            aliCheck.setVisibility(View.GONE);
            wxCheck.setVisibility(View.GONE);
        } else if (id == wxLayout.getId()) {
            wxCheck.setVisibility(View.VISIBLE);
            selectedPayId = order.getData().getPaylist().getWx().getPayid();
            aliCheck.setVisibility(View.GONE);
            bankCheck.setVisibility(View.GONE);
        } else if (id == closeLayout.getId()) {
            onBackPressed();
        } else if (id == payLayout.getId()) {
            // The pay click does nothing while order is null.
            if (order != null) {
                payController.submitOrder(order.getData().getOrderid(), "0", "", selectedPayId);
            }
        } else if (errorView != null && id == errorView.getId()) {/*请求错误*/
            removeErrorView();
            if (webView != null) {
                String url = (String) errorView.getTag();
                webView.loadUrl(url);
            }
        } else if (id == closeButton.getId()) {
            // An open dialog is dismissed first; queryOrder then shows it again with its own
            // message before the WebView is destroyed.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            queryOrder(order.getData().getOrderid(), order.getData().getCporder());
            webView.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes before setContentView so the layout inflates with that theme.
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        setContentView(ResourceHelper.layout(PayActivity.this, "merge_pay_port_layout"));
        initViews();
        bindClickListeners();
        Intent intent = getIntent();
        // When the extra is absent, bindOrder receives null and leaves the screen unfilled.
        Order order = (Order) intent.getSerializableExtra("date");
        bindOrder(order);
    }
}

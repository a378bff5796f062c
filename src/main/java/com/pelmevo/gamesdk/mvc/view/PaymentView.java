/*
 * Builds and drives the payment sheet: it inflates a portrait or landscape layout and fills it
 * from an Order whose amounts arrive in cents and are shown divided by 100. The user picks one
 * payment channel, a voucher and an optional wallet deduction, and the total is recomputed on each
 * change. Tapping pay either launches a mini-program through the host app's WXEntryActivity or
 * sends the amounts and channel id to PayPresenter. PayWebViewClient and PlatmoneyCheckListener
 * call into its package-private fields and methods, and outcomes reach the caller through
 * PayCallback.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.WXBackactivity;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.interfaces.pay.PayCallback;
import com.pelmevo.gamesdk.mvc.model.PayPresenter;
import com.pelmevo.gamesdk.utils.DeviceUtil;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

import java.text.DecimalFormat;

public class PaymentView extends PayBaseView implements View.OnClickListener {
    RelativeLayout aliLayout;
    ImageView aliCheck;
    RelativeLayout bankLayout;
    ImageView bankCheck;
    RelativeLayout wxLayout;
    ImageView wxCheck;
    RelativeLayout payLayout;
    LoadingDialog loadingDialog;
    private View divider1;
    private View divider2;

    /**
     * voucherAmount and the wallet fields hold display units, cents already divided by 100;
     * voucherAmount stays 0 until selectVoucher runs, which onClick reads as no voucher chosen.
     */
    private String voucherId;
    private double voucherAmount;
    /**
     * Channel id of the selected row, set by bindOrder's default choice and by each row click, and
     * sent with requestPay.
     */
    String payId;
    private double walletDeduction;
    /**
     * Wallet balance from the order, set by bindOrder; updateWalletDeduction never deducts more
     * than this.
     */
    private double walletMaxDeduction;

    Context context;
    PayCallback callback;

    TextView walletBalanceText;

    CompoundButton platmoneyCheckBox;
    WebView webView;
    RelativeLayout platmoneyLayout;
    TextView walletDeductionText;
    TextView orderNumText;
    TextView orderNameText;
    TextView orderAmountText;
    TextView totalAmountText;
    TextView couponText;

    private TextView payPlatformHint;

    RelativeLayout closeLayout;
    RelativeLayout couponLayout;

    ImageView closeButton;
    /**
     * Set by PayWebViewClient on a load error; onCancelPay reads it to allow closing over a
     * visible WebView and to report the interruption.
     */
    boolean webRequestFailed;
    /**
     * Substrings that mark a return URL; matchesRedirectKeyword scans them for each navigation
     * PayWebViewClient intercepts.
     */
    String[] redirectKeywords;

    private View successView;
    private TextView retryView;
    private TextView errorView;
    Order order;

    /**
     * Static, so every PaymentView shares them; initViews resets both to false for each new sheet.
     * paymentFinished blocks pay taps and turns a cancel into a plain dismiss.
     */
    public static boolean paymentFinished;
    public static boolean miniProgramLaunched;
    JjPayResult payResult;

    private boolean isLandscape = false;

    PayPresenter payPresenter;
    PayResultListener payListener;
    /**
     * Created by a field initializer, so it exists before the constructor body runs; initWebView
     * installs it on the WebView.
     */
    WebViewClient webViewClient = new PayWebViewClient(this);

    /**
     * The order matters: initViews must fill the view fields before bindListeners and bindOrder
     * use them, and payListener must exist before PayPresenter receives it. The success view
     * starts visible through showResultOrRetry(true, "").
     */
    public PaymentView(Context context, PayCallback callback, Order order, LoadingDialog loadingDialog,
                       JjPayResult payResult) {
        this.context = context;
        this.callback = callback;
        this.order = order;
        this.loadingDialog = loadingDialog;
        this.payResult = payResult;
        initViews();
        bindListeners();
        payListener = new PayResultListener(this);
        payPresenter = new PayPresenter(context, payListener, payResult);
        bindOrder(order);
        showResultOrRetry(true, "");
    }

    private void initViews() {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The orientation at construction picks the layout; both layouts must hold every id looked
        // up below, since the findViewById results are used unchecked.
        if (DeviceUtil.isLandscape(context)) {
            isLandscape = true;
            rootView = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "trl_pay_land_layout"), null);
        } else {
            rootView = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "trl_pay_port_layout"), null);
            isLandscape = false;
        }

        closeLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_guanbi_trl"));
        couponLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_coupon_trl"));

        orderNumText = rootView.findViewById(ResourceUtil.getId(context, "tv_order_num_trl"));
        orderNameText = rootView.findViewById(ResourceUtil.getId(context, "tv_order_name_trl"));
        orderAmountText = rootView.findViewById(ResourceUtil.getId(context, "tv_order_amount_trl"));
        platmoneyLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_platmoney_trl"));
        walletDeductionText = rootView.findViewById(ResourceUtil.getId(context, "tv_platmoney_yes_no_trl"));
        walletBalanceText = rootView.findViewById(ResourceUtil.getId(context, "tv_platmoney_total_trl"));

        platmoneyCheckBox = rootView.findViewById(ResourceUtil.getId(context, "platmoney_imageview_trl"));

        closeButton = rootView.findViewById(ResourceUtil.getId(context, "bt_colse_trl"));
        couponText = rootView.findViewById(ResourceUtil.getId(context, "tv_yes_no_trl"));

        aliLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_zhifubao_trl"));
        aliCheck = rootView.findViewById(ResourceUtil.getId(context, "iv_zhifubao_trl"));

        bankLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_yinlian_trl"));
        bankCheck = rootView.findViewById(ResourceUtil.getId(context, "iv_yinlian_trl"));

        wxLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_weixin_trl"));
        wxCheck = rootView.findViewById(ResourceUtil.getId(context, "iv_weixin_trl"));

        totalAmountText = rootView.findViewById(ResourceUtil.getId(context, "tv_total_amount_trl"));

        payLayout = rootView.findViewById(ResourceUtil.getId(context, "rl_pay_trl"));
        divider1 = rootView.findViewById(ResourceUtil.getId(context, "view_devide1"));
        divider2 = rootView.findViewById(ResourceUtil.getId(context, "view_devide2"));

        payPlatformHint = rootView.findViewById(ResourceUtil.getId(context, "tv_pay_pay_platform_seletor_hint"));

        // Runs only after isLandscape and the three payment rows are set, since it reads them.
        adjustPayItemWidths();

        miniProgramLaunched = false;
        paymentFinished = false;
        webView = rootView.findViewById(ResourceUtil.getId(context, "web_webview_trl"));
        webView.setBackgroundColor(Color.TRANSPARENT);
        successView = rootView.findViewById(ResourceUtil.getId(context, "rl_sucess_trl"));
    }

    private void bindListeners() {
        aliLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        platmoneyCheckBox.setOnCheckedChangeListener(new PlatmoneyCheckListener(this));
    }

    /**
     * Detaches the overlay from the WebView's parent but keeps the instance, so createErrorView
     * does not rebuild it and a later error can reuse it.
     */
    private void removeErrorView() {
        if (errorView != null && webView != null) {
            RelativeLayout viewGroup = (RelativeLayout) webView.getParent();
            viewGroup.removeView(errorView);
        }
    }


    /**
     * Builds the overlay once and reuses it afterwards; it fills its parent in grey and takes its
     * text colours from a selector resource.
     */
    private void createErrorView() {
        if (errorView == null) {
            errorView = new TextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            errorView.setLayoutParams(layoutParams);
            errorView.setGravity(Gravity.CENTER);
            ColorStateList colorStateList = context.getResources()
                    .getColorStateList(ResourceUtil.getColorId(context, "trl_color_abc_list_selector_holo_light"));
            errorView.setTextColor(colorStateList);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    /**
     * Formats the count into the 有…张 sentence so setVoucherText can highlight the number.
     */
    public void showVoucherCount(String voucherCount) {
        setVoucherText(String.format("有%s张可用代金券", voucherCount));
    }

    public void setVoucherText(String text) {
        // For 有3张可用代金券, start is 0 and end is 2, so 有 gets the normal style, the count 3 at
        // positions 1 to 2 the highlight style, and the rest from 张 on the normal style again;
        // text without 有 is shown unstyled.
        if (text.contains("有")) {
            // 数量部分使用突出的文字样式
            int start = text.indexOf("有");
            int end = text.indexOf("张");
            SpannableString spannable = new SpannableString(text);
            int normalStyle = ResourceUtil.getStyleId(context, "trl_text_style");
            int highlightStyle = ResourceUtil.getStyleId(context, "trl_text_style2");
            spannable.setSpan(new TextAppearanceSpan(context, normalStyle), 0, start + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TextAppearanceSpan(context, highlightStyle), start + 1, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TextAppearanceSpan(context, normalStyle), end, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponText.setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            Logger.log("2:" + text);
            couponText.setText(text);
        }
    }

    /**
     * Records the chosen voucher and starts the wallet over, because the deduction cap depends on
     * what the voucher leaves to pay.
     */
    public void selectVoucher(String voucherId, double voucherAmount) {
        this.voucherId = voucherId;
        this.voucherAmount = voucherAmount;

        // The voucher fields are set first, so if unchecking fires PlatmoneyCheckListener,
        // updateWalletDeduction already works from the new voucher; the lines below then set the
        // same values.
        platmoneyCheckBox.setChecked(false);
        walletDeduction = 0;
        walletDeductionText.setText("钱包抵扣:0");
        DecimalFormat df = new DecimalFormat("0.00");
        couponText.setText("已选代金券￥" + df.format(voucherAmount));

        // Example: an order of 1000 cents is 10.00; a 3.00 voucher shows ¥7.00, while a 12.00
        // voucher would go negative and shows ¥0.00.
        double amount = order.getData().getAmount() / 100.0;
        if ((amount - voucherAmount) <= 0) {
            totalAmountText.setText("￥" + df.format(0));
        } else {
            totalAmountText.setText("￥" + df.format(amount - voucherAmount));
        }
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})

    protected void initWebView() {

        webView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);

    }

    /**
     * Puts the error overlay over the WebView with the description and code, and stores the failed
     * URL in its tag so a tap on it reloads that URL in onClick.
     */
    void showLoadError(String description, int errorCode, String failedUrl) {
        Logger.log("失败的请求==" + failedUrl);
        createErrorView();
        if (errorView != null && webView != null) {
            errorView.setTag(failedUrl);
            errorView.setText(String.format("请求异常,请检查网络后点击重试\n错误信息：%s(%s)", description, errorCode));
            RelativeLayout viewGroup = (RelativeLayout) webView.getParent();
            // Removing first keeps a repeated error from adding a view that already has a parent,
            // which addView rejects. Index childCount - 1 places the overlay just below the
            // parent's last child, so that child stays on top.
            viewGroup.removeView(errorView);
            viewGroup.addView(errorView, viewGroup.getChildCount() - 1);
            errorView.setOnClickListener(this);
        }
    }

    /**
     * The deduction is the smaller of the wallet balance and what the voucher leaves to pay, and
     * never below 0. Example: a 10.00 order, 3.00 voucher and 5.00 balance give -5.00 and a total
     * of ¥2.00; a 9.00 balance gives -7.00 and ¥0.00.
     */
    void updateWalletDeduction(boolean isChecked) {
        DecimalFormat df = new DecimalFormat("0.00");
        double amount = order.getData().getAmount() / 100.0;
        if (isChecked) {
            if (amount - voucherAmount > 0) {
                walletDeduction = (amount - voucherAmount > walletMaxDeduction) ? walletMaxDeduction : (amount - voucherAmount);
                walletDeductionText.setText("钱包抵扣:-" + df.format(walletDeduction));
            } else {
                walletDeduction = 0;
                walletDeductionText.setText("钱包抵扣:0");
            }

        } else {
            walletDeduction = 0;
            walletDeductionText.setText("钱包抵扣:0");
        }
        if ((amount - voucherAmount - walletDeduction) <= 0) {
            totalAmountText.setText("￥" + df.format(0));
        } else {
            totalAmountText.setText("￥" + df.format(amount - voucherAmount - walletDeduction));
        }
    }

    /**
     * In landscape the three rows split the screen width equally after a margin of dip2px(52); a
     * 1080 px screen with a 104 px margin gives each row (1080 - 104) / 3 = 325 px by integer
     * division. The casts require the rows to sit in a LinearLayout.
     */
    public void adjustPayItemWidths() {
        if (isLandscape) {
            LinearLayout.LayoutParams aliParams = (LinearLayout.LayoutParams) aliLayout.getLayoutParams();
            aliParams.width = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 56 - 4)) / 3;
            aliLayout.setLayoutParams(aliParams);
            LinearLayout.LayoutParams yinlianParams = (LinearLayout.LayoutParams) bankLayout.getLayoutParams();
            yinlianParams.width = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 56 - 4)) / 3;
            bankLayout.setLayoutParams(yinlianParams);
            LinearLayout.LayoutParams weixinParams = (LinearLayout.LayoutParams) wxLayout.getLayoutParams();
            weixinParams.width = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 56 - 4)) / 3;
            wxLayout.setLayoutParams(weixinParams);
        }
    }

    /**
     * Shows either the success view or a retry text built from msg plus a tap-to-retry suffix;
     * taps on that text reach onClick, which takes no action on them.
     */
    void showResultOrRetry(boolean isSuccess, String msg) {
        if (isSuccess) {
            successView.setVisibility(View.VISIBLE);
            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }
        } else {
            if (retryView == null) {
                // A ViewStub can be inflated only once, so the inflated view is kept in retryView
                // and reused on later failures.
                ViewStub stub = rootView.findViewById(ResourceUtil.getId(context, "viewstub"));
                retryView = (TextView) stub.inflate();
                retryView.setOnClickListener(this);
            }
            if (successView.getVisibility() == View.VISIBLE) {
                successView.setVisibility(View.GONE);
            }
            retryView.setVisibility(View.VISIBLE);
            retryView.setText(String.format("%s，点击重试", msg));
        }
    }

    /**
     * A null order leaves the sheet unchanged; an order without data only shows a toast saying the
     * order could not be created.
     */
    void bindOrder(Order order) {
        if (order != null) {
            this.order = order;
            if (order.getData() == null) {
                PelmevoGamesApi.getInstance().toastShow("创建订单失败");
            } else {
                orderNumText.setText(order.getData().getOrderid());
                orderNameText.setText(order.getData().getItem_name());
                DecimalFormat df = new DecimalFormat("0.00");
                String ori = df.format(order.getData().getAmount() / 100.0);
                // The balance arrives in cents like the amount. A balance of 0 disables the
                // checkbox and hides the wallet row (INVISIBLE keeps its space), so no deduction
                // can be chosen.
                double balance = order.getData().getPlatmoney() / 100.0;
                walletDeduction = 0;
                walletMaxDeduction = balance;


                if (walletMaxDeduction == 0) {
                    platmoneyCheckBox.setClickable(false);
                    platmoneyCheckBox.setEnabled(false);
                    platmoneyLayout.setVisibility(View.INVISIBLE);
                }
                walletBalanceText.setText("钱包(余额:" + df.format(balance) + ")");
                orderAmountText.setText("￥" + ori);
                totalAmountText.setText("￥" + ori);

                if (order.getData().getVoucher().getEnabled() == 0) {
                    couponText.setText("无可用代金券");
                } else {
                    // When vouchers are enabled, the size of the voucher list becomes the
                    // highlighted count.
                    showVoucherCount("" + order.getData().getVoucher().getVoucherlist().size());
                }

                // An enabled flag of 0 hides a channel's row. divider1 shows only when the first
                // row and a later one are visible, divider2 only when the second and third are; a
                // visible row with nothing after it leaves its divider as the layout set it.
                if (order.getData().getPaylist().getAli().getEnabled() == 0) {
                    aliLayout.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                } else {
                    aliLayout.setVisibility(View.VISIBLE);
                    if (order.getData().getPaylist().getBank().getEnabled() == 1 || order.getData()
                            .getPaylist().getWx().getEnabled() == 1) {
                        divider1.setVisibility(View.VISIBLE);
                    }
                }

                if (order.getData().getPaylist().getBank().getEnabled() == 0) {
                    bankLayout.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                } else {
                    bankLayout.setVisibility(View.VISIBLE);
                    if (order.getData().getPaylist().getWx().getEnabled() == 1) {
                        divider2.setVisibility(View.VISIBLE);
                    }
                }

                if (order.getData().getPaylist().getWx().getEnabled() == 0) {
                    wxLayout.setVisibility(View.GONE);
                } else {
                    wxLayout.setVisibility(View.VISIBLE);
                }

                // The first enabled channel in row order is preselected and its payid stored. With
                // none enabled, the pay button is disabled and greyed, and a red hint says the
                // amount is blocked by the payment platform's risk control and to contact customer
                // service.
                if (order.getData().getPaylist().getAli().getEnabled() != 0) {
                    payId = this.order.getData().getPaylist().getAli().getPayid();
                    aliCheck.setVisibility(View.VISIBLE);

                } else if (order.getData().getPaylist().getBank().getEnabled() != 0) {
                    payId = this.order.getData().getPaylist().getBank().getPayid();
                    bankCheck.setVisibility(View.VISIBLE);
                } else if (order.getData().getPaylist().getWx().getEnabled() != 0) {
                    payId = this.order.getData().getPaylist().getWx().getPayid();
                    wxCheck.setVisibility(View.VISIBLE);
                } else {//冻结交易
                    payPlatformHint.setTextColor(Color.parseColor("#ff5b5b"));
                    payPlatformHint.setText("由于第三方支付平台支付风险管控！您的支付金额过大！请联系人工客服");
                    payLayout.setEnabled(false);
                    payLayout.setBackgroundColor(Color.parseColor("#42000000"));
                }
            }
        }
    }

    /**
     * Returns true on the first keyword found anywhere in url, false when none matches or the
     * array is empty.
     */
    final boolean matchesRedirectKeyword(String url) {
        boolean isCurrentPage = false;
        for (int i = 0; i < redirectKeywords.length; i++) {
            if (url.contains(redirectKeywords[i])) {
                isCurrentPage = true;
                break;
            }
        }
        return isCurrentPage;
    }

    /**
     * Close is ignored while the WebView shows a page that has not failed.
     */
    @Override
    public void onCancelPay() {
        if (webView.getVisibility() == View.VISIBLE && !webRequestFailed) {
            return;
        }
        // After a finished payment closing only dismisses. Otherwise the caller gets result code 5
        // with the cporder id when the order has data, and the message tells an interrupted
        // request, which also destroys the WebView, from a plain cancel; onDismiss follows.
        if (paymentFinished) {
            callback.onDismiss();
        } else {
            JjPayResult result = new JjPayResult();
            if (order.getData() != null) result.setOrderid(order.getData().getCporder());
            result.setResultCode(5);
            if (webRequestFailed) {
                if (callback != null) {
                    callback.onPayResult(result, "请求中断");
                }
                webView.destroy();
            } else {
                if (callback != null) {
                    callback.onPayResult(result, "取消支付");
                }
            }
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    /**
     * Dispatches by view id. Each channel row shows only its own check mark and stores its payid;
     * the close row cancels, the voucher row asks the caller to pick a voucher, and the retry text
     * and wallet row take no action here.
     */
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == aliLayout.getId()) {
            aliCheck.setVisibility(View.VISIBLE);
            payId = order.getData().getPaylist().getAli().getPayid();
            bankCheck.setVisibility(View.GONE);
            wxCheck.setVisibility(View.GONE);
        } else if (viewId == bankLayout.getId()) {
            bankCheck.setVisibility(View.VISIBLE);
            payId = order.getData().getPaylist().getBank().getPayid();
            aliCheck.setVisibility(View.GONE);
            wxCheck.setVisibility(View.GONE);
        } else if (retryView != null && viewId == retryView.getId()) {
            // 点击重试视图时不做处理
        } else if (viewId == wxLayout.getId()) {
            wxCheck.setVisibility(View.VISIBLE);
            payId = order.getData().getPaylist().getWx().getPayid();
            aliCheck.setVisibility(View.GONE);
            bankCheck.setVisibility(View.GONE);
        } else if (viewId == closeLayout.getId()) {
            onCancelPay();
        } else if (viewId == couponLayout.getId()) {
            if (callback != null) {
                callback.onSelectVoucher(order);
            }
        } else if (viewId == platmoneyLayout.getId()) {
            // 钱包抵扣由勾选框处理
        } else if (viewId == payLayout.getId()) {
            // Pay taps are ignored after a finished payment or without order data; otherwise the
            // loading dialog shows, and the mini-program path closes it itself.
            if (paymentFinished || order == null || order.getData() == null) {
                return;
            }
            loadingDialog.show();
            // The mini-program path needs the third row selected and the order's isminiprogram
            // flag set to 1; every other case goes to PayPresenter.
            if (wxCheck.getVisibility() == View.VISIBLE && order.getData().getPaylist()
                    .getWx().getIsminiprogram() == 1) { //拉起微信小程序支付
                String appid = order.getData().getPaylist().getWx().getAppid();
                String username = order.getData().getPaylist().getWx().getUserName();
                String path = order.getData().getPaylist().getWx().getPath();
                int miniProgramType = order.getData().getPaylist().getWx().getMiniprogramType();
                String pkgName = context.getPackageName();
                // The entry activity is looked up by name in the host app's package; if there is
                // no such class, a toast reports it and the dialog closes without launching.
                String className = pkgName + ".wxapi.WXEntryActivity";
                Intent miniProgramIntent = new Intent();
                try {
                    Class clazz = Class.forName(className);
                    miniProgramIntent.setClass(context, clazz);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    PelmevoGamesApi.getInstance().toastShow("WXEntryActivity路径反射错误");
                    loadingDialog.dismiss();
                    return;
                }
                miniProgramIntent.putExtra("appid", appid);
                miniProgramIntent.putExtra("userName", username);
                miniProgramIntent.putExtra("path", path);
                miniProgramIntent.putExtra("miniprogramType", miniProgramType);

                // payListener is handed to WXBackactivity through a static field before the
                // launch, and miniProgramLaunched records that this path was taken.
                WXBackactivity.mPayListener = payListener;
                context.startActivity(miniProgramIntent);
                miniProgramLaunched = true;
                loadingDialog.dismiss();
            } else {
                miniProgramLaunched = false;
                // Amounts go to PayPresenter as strings of the value times 100, so 3.00 becomes
                // "300.0"; without a voucher the voucher amount is "0" and its id empty.
                if (voucherAmount > 0) {
                    payPresenter.requestPay(order.getData().getOrderid(), "" + (voucherAmount * 100),
                            "" + (walletDeduction * 100), voucherId, payId);
                } else {
                    payPresenter.requestPay(order.getData().getOrderid(), "0", "" + (walletDeduction * 100),
                            "", payId);
                }
            }

        } else {
            // A tap on the error overlay removes it and reloads the failed URL that showLoadError
            // kept in its tag.
            if (errorView != null && viewId == errorView.getId()) {
                removeErrorView();
                if (webView != null) {
                    webView.loadUrl((String) errorView.getTag());
                }
            } else if (viewId == closeButton.getId()) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Like a redirect keyword in PayWebViewClient, this hands the order id and cporder
                // to onCheckOrder and destroys the WebView.
                callback.onCheckOrder(order.getData().getOrderid(), order.getData().getCporder());
                webView.destroy();
            }
        }
    }
}

/*
 * Shows a list of addresses in the trl_account_web layout and opens the chosen one in the same
 * screen's WebView. The visibility of wv_page_trl is the only state that tells the screen whether
 * the list or a page is showing. showPage switches that state, and the back button reads it.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.pelmevo.gamesdk.interfaces.callback.NavigationListener;

import java.util.List;

/**
 * 导航：地址列表，点击后在本界面的网页里打开
 */
public class NavigationView extends AccountBaseView {

    public NavigationView(Context context, final NavigationListener listener) {
        super(context, "trl_account_web");
        // 打开网页时返回到列表
        button("btn_back_trl", v -> {
            // When the web page is visible, back returns to the list through showPage(null) and
            // does not notify the listener. Otherwise back leaves the screen through onBack.
            if (find("wv_page_trl").getVisibility() == View.VISIBLE) showPage(null);
            else listener.onBack();
        });
        button("btn_close_trl", v -> listener.onClose());
    }

    public void setItems(List<String> items) {
        // Each item captures its own url, so a click opens exactly that address through showPage.
        for (final String url : items) addItem(url, v -> showPage(url));
    }

    /**
     * A null url means show the list. The list is made visible, the WebView is hidden and nothing
     * is loaded. A non-null url hides the list, shows the WebView and then loads the address. The
     * back button depends on this visibility.
     */
    void showPage(String url) {
        find("ll_items_trl").setVisibility(url == null ? View.VISIBLE : View.GONE);
        find("wv_page_trl").setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) ((WebView) find("wv_page_trl")).loadUrl(url);
    }
}

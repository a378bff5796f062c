/*
 * Only payBack takes no Activity; it receives an order id plus an extra string.
 */
package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;

/**
 * 悬浮球、用户中心、订单确认
 */
public interface GameFeatureApi {
    void showFloatball(Activity activity);

    void hideFloatball(Activity activity);

    void openUserCenter(Activity activity);

    void payBack(String orderId, String extra);
}

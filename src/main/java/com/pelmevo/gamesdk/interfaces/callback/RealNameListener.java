/*
 * Choice between mobile and ID-card verification, or closing the panel.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface RealNameListener {
    void onMobileVerify();

    void onIdCardVerify();

    void onClose();
}

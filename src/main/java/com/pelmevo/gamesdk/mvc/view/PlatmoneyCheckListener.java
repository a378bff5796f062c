/*
 * Forwards each change of the wallet checkbox to PaymentView.updateWalletDeduction, which
 * recomputes the deduction and the total.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.widget.CompoundButton;

class PlatmoneyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PaymentView payView;

    PlatmoneyCheckListener(PaymentView payView) {
        this.payView = payView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        payView.updateWalletDeduction(isChecked);
    }
}

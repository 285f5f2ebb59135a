/*
 * Keeps the full card number in PbocActivity.cardNo, while the card field shows the text
 * CardNumberFormatter.mask returns for it.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;

class ShowDecodedCardNoRunnable implements Runnable {
    final String cardNo;
    final PbocActivity outer;

    ShowDecodedCardNoRunnable(PbocActivity pbocactivity, String str) {
        this.outer = pbocactivity;
        this.cardNo = str;
    }

    @Override
    public void run() {
        // A null or empty number leaves both cardNo and the field unchanged.
        if (!TextUtils.isEmpty(cardNo)) {
            outer.cardNo = cardNo;
            String formatted = CardNumberFormatter.mask(cardNo);
            outer.cardNoView.setText(formatted);
        }
    }
}

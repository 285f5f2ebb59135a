/*
 * Handles card-number messages: what 4 and what 3 each carry a card number string in obj. For a
 * non-empty number, it closes the swipe dialog and shows the masked number in cardNoEdit. Other
 * codes and empty strings are ignored.
 */
package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;

class ResultMessageHandler extends Handler {
    final WaterEleCoalPayActy activity;

    ResultMessageHandler(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cases 4 and 3 run the same steps; CardSwipeTask2 posts 4 after a stripe read.
        switch (msg.what) {
            case 4:
                String cardNumber = (String) msg.obj;
                if (!TextUtils.isEmpty(cardNumber)) {
                    activity.dismissSwipeDialog();
                    String cardNoStar = CardNumberFormatter.mask(cardNumber);
                    activity.cardNoEdit.setText(cardNoStar);
                }
                break;
            case 3:
                String carddata = (String) msg.obj;
                if (!TextUtils.isEmpty(carddata)) {
                    activity.dismissSwipeDialog();
                    String cardNoString = CardNumberFormatter
                            .mask(carddata);
                    activity.cardNoEdit.setText(cardNoString);
                }
                break;
        }
    }
}

/*
 * Runs a card transfer check on whatever thread executes it and hands the string result to the
 * CardTransCard screen's handler as a message with what = 1.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

public final class CardTransResultRunnable implements Runnable {
    public static final KClass logger = Reflection.getOrCreateKotlinClass(CardTransResultRunnable.class);
    final int amount;
    final CardTransCard card;
    final String cardData;
    final int cardType;
    final String password;
    final int timeout;

    /**
     * Parameters map in order to cardType, cardData, amount, timeout and password, the same order
     * checkCardTransfer receives them in run.
     */
    CardTransResultRunnable(CardTransCard cardTransCard, int i, String str, int i2, int i3, String str2) {
        this.card = cardTransCard;
        this.cardType = i;
        this.cardData = str;
        this.amount = i2;
        this.timeout = i3;
        this.password = str2;
    }

    @Override
    public void run() {
        String cardTransResult = ApiRequests.checkCardTransfer(this.cardType, this.cardData, this.amount, this.timeout, this.password);
        Message message = new Message();
        message.what = 1;
        // The result travels only as message.obj, so the receiving handler must cast it back to
        // String.
        message.obj = cardTransResult;
        CardTransCard.getHandler(this.card).sendMessage(message);
    }
}

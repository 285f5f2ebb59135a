/*
 * Adds one int, cardCerId, to BaseResVO's state; it reads 0 until set.
 */
package com.quarevel.pay.vo;

public class UploadUserCarryResVO extends BaseResVO {
    private int cardCerId;

    public int getCardCerId() {
        return cardCerId;
    }

    public void setCardCerId(int cardCerId) {
        this.cardCerId = cardCerId;
    }
}

/*
 * When the card-number field gains focus while the card was read by the reader, this switches back
 * to typed entry. It sets card type 0, clears the number and shows the confirmation field again,
 * which the submit check then requires. Focus gained in typed mode changes nothing.
 */
package com.quarevel.pay.acty;

import android.view.View;
import android.widget.EditText;

final class CardNoFocusListener implements View.OnFocusChangeListener {
    final BindBankActy activity;

    CardNoFocusListener(BindBankActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && this.activity.getCardType() == 1) {
            this.activity.setCardType(0);
            EditText cardEdit = this.activity.getBankCardEdit();
            cardEdit.setText("");
            EditText sureCardEdit = this.activity.getBankSureCardEdit();
            sureCardEdit.setVisibility(View.VISIBLE);
        }
    }
}

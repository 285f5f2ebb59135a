/*
 * Stores the PIN in PbocActivity.pin and, on the UI thread, shows one asterisk per PIN character
 * in the PIN field.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

class ShowMaskedPinRunnable implements Runnable {
    final String pin;
    final PbocActivity outer;

    ShowMaskedPinRunnable(PbocActivity pbocactivity, String str) {
        this.outer = pbocactivity;
        this.pin = str;
    }

    @Override
    public void run() {
        // A null or empty PIN leaves pin, maskedPin and the field as they were.
        if (!TextUtils.isEmpty(pin)) {
            this.outer.pin = pin;
            // maskedPin is cleared first, then one '*' is appended per PIN character, e.g. 6 digits
            // give "******".
            this.outer.maskedPin = "";
            for (int i = 0; i < this.outer.pin.length(); i++) {
                this.outer.maskedPin = this.outer.maskedPin + "*";
            }
            this.outer.pinView.setText(this.outer.maskedPin);
        }
    }
}

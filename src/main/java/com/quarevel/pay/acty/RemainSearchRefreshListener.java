/*
 * Click listener that shows the balance query activity's SecureKeyboard, fetched through the
 * static RemainSearchActy.getKeyboard accessor on each click.
 */
package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

final class RemainSearchRefreshListener implements View.OnClickListener {

    private final RemainSearchActy activity;

    RemainSearchRefreshListener(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SecureKeyboard keyboard = RemainSearchActy.getKeyboard(activity);
        keyboard.showKeyboard();
    }
}

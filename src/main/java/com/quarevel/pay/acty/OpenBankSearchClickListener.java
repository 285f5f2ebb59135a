/*
 * Opens the opening-bank search screen for a result with request code 3; the choice returns
 * through the activity's onActivityResult, which must check for that code.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import android.view.View;

final class OpenBankSearchClickListener implements View.OnClickListener {
    final BindBankActy activity;

    OpenBankSearchClickListener(BindBankActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, OpeningBanksSearActy.class);
        this.activity.startActivityForResult(intent, 3);
    }
}

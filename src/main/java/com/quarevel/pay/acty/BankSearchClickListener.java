/*
 * Click handler that opens OpeningBanksSearActy from the bank card screen with
 * startActivityForResult and request code 3, so the result returns to the activity's
 * onActivityResult with that code.
 */
package com.quarevel.pay.acty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class BankSearchClickListener implements View.OnClickListener {
    final ModifyBankCardActy activity;

    BankSearchClickListener(ModifyBankCardActy activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent((Context) this.activity, OpeningBanksSearActy.class);
        this.activity.startActivityForResult(intent, 3);
    }
}

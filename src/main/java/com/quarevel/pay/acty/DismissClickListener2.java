/*
 * Closes the home screen's message dialog when the view it is set on is clicked; no other state
 * changes.
 */
package com.quarevel.pay.acty;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final PeanutsHomeActy activity;

    DismissClickListener2(PeanutsHomeActy peanutsHomeActy) {
        this.activity = peanutsHomeActy;
    }

    @Override
    public void onClick(View v) {
        this.activity.messageDialog.dismiss();
    }
}

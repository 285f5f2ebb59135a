/*
 * Click listener that ends the fast pay activity by calling its finish method.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

class FastPayFinishListener implements View.OnClickListener {

    final MarhuiFastPayActivity activity;

    FastPayFinishListener(MarhuiFastPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

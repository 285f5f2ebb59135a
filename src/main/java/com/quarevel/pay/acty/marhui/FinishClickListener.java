/*
 * Click handler that closes MarhuiRechargeLLZFPageActivity by calling finish(), which returns to
 * whatever screen lies below it in the back stack.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

/** Back/finish link. */
class FinishClickListener implements View.OnClickListener {
    final MarhuiRechargeLLZFPageActivity activity;

    FinishClickListener(MarhuiRechargeLLZFPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

/*
 * Finishes the owning SwipeRelActy on click, with no reader reset and no change to the swipe
 * status.
 */
package com.quarevel.pay.acty;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final SwipeRelActy activity;

    FinishClickListener2(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}

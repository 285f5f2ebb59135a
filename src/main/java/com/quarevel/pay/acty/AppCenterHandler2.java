/*
 * Moves the activity's banner pager to the activity's current bannerIndex when a message with what
 * == 1 arrives; other messages are ignored.
 */
package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;

class AppCenterHandler2 extends Handler {

    private final AppCenterActy CURRENT;

    AppCenterHandler2(AppCenterActy activity) {
        this.CURRENT = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            CURRENT.bannerPager.setCurrentItem(CURRENT.bannerIndex);
        }
    }
}

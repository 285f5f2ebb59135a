/*
 * Drives a once-per-second countdown on the shared ViewUtil.countdownSeconds. Each message
 * decrements it, reports it to the listener and shows it in the view, then reschedules itself
 * through ViewUtil.countdownHandler until the count reaches 0.
 */
package com.quarevel.pay.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.quarevel.pay.borrow.NumericValue;

final class CountdownHandler2 extends Handler {
    final TextView timeView;
    final NumericValue listener;

    private String remainingText;

    CountdownHandler2(NumericValue listener, TextView timeView) {
        this.listener = listener;
        this.timeView = timeView;
    }

    @Override
    public void handleMessage(Message msg) {
        // The first message is sent without delay, so a start of 3 shows 2 at once, 1 a second
        // later, then "0秒", and then stops.
        ViewUtil.countdownSeconds--;
        listener.setValue(ViewUtil.countdownSeconds);
        if (ViewUtil.countdownSeconds <= 0) {
            timeView.setText("0秒");
        } else {
            remainingText = AppUtils.formatDuration(ViewUtil.countdownSeconds);
            timeView.setText(remainingText);
            ViewUtil.countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

}

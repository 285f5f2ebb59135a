/*
 * After a Bluetooth card read, it vibrates, saves and masks the account number, and prompts for
 * the PIN on the device. It shows the swipe dialog either directly or through showSwipeDialog.
 * Empty input is ignored.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.VibrateHelper;

class ShowResultRunnable2 implements Runnable {
    final WaterEleCoalPayActy activity;
    final String result;

    ShowResultRunnable2(WaterEleCoalPayActy activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        if (!TextUtils.isEmpty(result)) {
            VibrateHelper.vibrate(activity, 300);
            activity.accountNo = result;
            String cardNoFormatString = CardNumberFormatter.mask(result);
            activity.cardNoEdit.setText(cardNoFormatString);
            // The else branch covers both a null dialog and one that is already showing, so
            // showSwipeDialog runs in either case.
            if ((activity.swipeDialog != null)
                    && !activity.swipeDialog.isShowing()) {// 如果弹出没有显示，则显示
                activity.swipeDialog.show();
            } else {
                activity.showSwipeDialog();
            }
            activity.swipePromptView.setText("请到蓝牙设备上,输入交易密码");
        }
    }
}

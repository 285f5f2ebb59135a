/*
 * After a card is read, it vibrates, saves the account number, shows its masked form, makes an
 * existing hidden swipe dialog visible and prompts for the PIN on the Bluetooth device. Empty data
 * does nothing.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.VibrateHelper;

class ShowPasswordPromptRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final String data;

    ShowPasswordPromptRunnable(WaterEleCoalPayActy activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        if (!TextUtils.isEmpty(data)) {
            VibrateHelper.vibrate(activity, 300);
            activity.accountNo = data;
            String cardNoFormatString = CardNumberFormatter.mask(data);
            activity.cardNoEdit.setText(cardNoFormatString);
            // A null swipeDialog is never shown here, yet swipePromptView is still set below.
            if(activity.swipeDialog!=null&&!activity.swipeDialog.isShowing()){//如果弹出没有显示，则显示
                activity.swipeDialog.show();
            }
            activity.swipePromptView.setText("请到蓝牙设备上,输入交易密码");
        }
    }
}

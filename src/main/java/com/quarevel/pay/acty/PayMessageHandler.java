package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;

class PayMessageHandler extends Handler {
    final IllegalPayActy activity;

    PayMessageHandler(IllegalPayActy activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3: // IC卡读到卡号
                String cardNo = (String) msg.obj;
                if (!TextUtils.isEmpty(cardNo)) {
                    activity.dismissSwipeDialog();
                    activity.cardNoEdit.setText(CardNumberFormatter.mask(cardNo));
                }
                break;
            case 9: // 蓝牙连接后开始交易
                if (activity.connected) {
                    activity.running = true;
                    activity.startTransaction(String.valueOf(Double.parseDouble(activity.amountFen) * 0.01));
                }
                break;
        }
    }
}

/*
 * Turns result codes from the bank-card tasks into UI actions on the shared activity. Code 1
 * toasts success and finishes, 2 records that a verification code was sent, 10 finishes with
 * RESULT_OK, and 11 toasts the text carried in obj. Other codes have no effect.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BankCardAddHandler extends Handler {
    final MarhuiBankCardAddActivity activity;

    BankCardAddHandler(MarhuiBankCardAddActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        System.out.println("cc" + msg.what);
        switch (msg.what) {
            case 1:
                Toast.makeText(activity.context, "添加成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 2:
                Toast.makeText(activity.context, "成功获取验证码", Toast.LENGTH_SHORT).show();
                activity.codeSent = true;
                break;
            case 3:
                if (msg.obj != null) {
                }
                break;
            case 10:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 11:
                if (msg.obj != null) {
                    Toast.makeText(activity.context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

/*
 * Acts only on code -1 from the save task. It toasts that the questions were saved, opens the
 * trade-password setup screen and finishes the quiz activity. Other codes, such as 2 from the
 * question-list task, are ignored.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SecurityQuizHandler extends Handler {
    final MySafyQuizActivity activity;

    SecurityQuizHandler(MySafyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                Toast.makeText(activity.context, "安全问题设置成功,修改交易密码",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(activity.context,
                        MarhuiTradePwdSetActivity.class);
                activity.context.startActivity(intent);
                activity.finish();
                break;

            default:
                break;
        }
    }
}

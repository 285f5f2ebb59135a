/*
 * Turns codes from the security-answer tasks into UI updates on the answer activity. Code 0 copies
 * the questions fetched earlier into the three question views. Code -1 means the answers were
 * accepted and moves on to the trade-password screen. Codes 1, 2 and 3 toast which question was
 * answered wrongly.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SecurityAnswerHandler extends Handler {
    final MySafyAnswerActivity activity;

    SecurityAnswerHandler(MySafyAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                Toast.makeText(activity.context, "修改交易密码",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(activity.context,
                        MarhuiTradePwdSetActivity.class);
                activity.context.startActivity(intent);
                activity.finish();
                break;
            case 0:
                // answer1 to answer3 hold question texts, not answers. The fetch task sets them
                // before it sends code 0, so they are filled by the time this case runs.
                activity.questionView1.setText(activity.answer1);
                activity.questionView2.setText(activity.answer2);
                activity.questionView3.setText(activity.answer3);
                break;
            case 1:
                Toast.makeText(activity.context, "问题一回答不正确",
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity.context, "问题二回答不正确",
                        Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity.context, "问题三回答不正确",
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}

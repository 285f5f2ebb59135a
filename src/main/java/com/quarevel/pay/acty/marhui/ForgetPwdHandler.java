/*
 * Applies results of the forgot-password tasks on the handler's thread. Code 0 reports success and
 * closes the screen, code 1 shows a server or fallback message, and code 2 confirms the SMS and
 * starts a countdown on the verification button.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.ViewUtil;

class ForgetPwdHandler extends Handler {

    final MarhuiForgetPwdActivity activity;

    ForgetPwdHandler(MarhuiForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 1:
                // ResetLoginPwdTask and SendForgetPwdSmsTask put the text in obj for code 1, and a
                // code 1 without obj shows nothing.
                if (msg.obj != null) {
                    Toast.makeText(activity.context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                Toast.makeText(activity.context, "成功获取验证码", Toast.LENGTH_SHORT).show();
                String text = ViewUtil.getTrimmedText(activity.verifyBtn);
                CountdownButton cb = new CountdownButton(activity.context, activity.verifyBtn, text);
                cb.startCountdown();
                break;
            default:
                break;
        }
    }
}

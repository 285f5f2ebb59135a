/*
 * Main-thread handler for MarhuiRegisterActivity that turns the codes sent by RegisterTask and
 * SendRegisterSmsTask into UI changes. Code 0 records the entered user name and a login flag in
 * AppState and closes the screen. Code 3 marks the code as sent, records the phone field and
 * starts a countdown on the verify button. Codes 1, 2 and 4 show toasts.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.ViewUtil;

class RegisterHandler extends Handler {
    final MarhuiRegisterActivity activity;

    RegisterHandler(MarhuiRegisterActivity marhuiregisteractivity) {
        super();
        activity = marhuiregisteractivity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        default:
            break;

        case 0: // '\0'
            Toast.makeText(activity, 
                    "\u6ce8\u518c\u6210\u529f", Toast.LENGTH_SHORT).show();
            // The name comes from userNameEdt at the moment the message is handled.
            AppState.userName = activity.userNameEdt.getText().toString();
            AppState.loginFlag = 8;
            activity.finish();
            break;

        case 1: // '\001'
            ViewUtil.showToast(activity.context, 
                    String.valueOf(msg.obj));
            break;

        case 3: // '\003'
            Toast.makeText(activity, 
                    "\u6210\u529f\u83B7\u53D6\u9A8C\u8BC1\u7801", Toast.LENGTH_SHORT).show();
            activity.codeSent = true;
            // verifiedPhone records what the mobile field holds when the send is confirmed.
            activity.verifiedPhone = activity.mobileEdt.getText().toString();
            // The countdown is built around verifyCodeBtn, with the button's current trimmed text
            // passed in.
            CountdownButton contdownButton = new CountdownButton(activity.context, activity.verifyCodeBtn, ViewUtil.getTrimmedText(activity.verifyCodeBtn));
            contdownButton.startCountdown();
            break;

        case 4: // '\004'
            ViewUtil.showToast(activity.context, 
                    String.valueOf(msg.obj));
            ViewUtil.getTrimmedText(activity.verifyCodeBtn);
            break;

        case 2: // '\002'
            Toast.makeText(activity, 
                    "\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}

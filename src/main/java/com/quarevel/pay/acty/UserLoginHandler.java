/*
 * Handles reader events for the login screen. Codes 1 and 3 set the swipe prompt, and 5 also sets
 * the loading dialog's message. Code 2 takes a card number, closes the swipe dialog, shows the
 * number masked in the account field and fetches a key for it when the network is up. Unknown
 * codes are ignored.
 */
package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.NetworkUtils;

/**
 * 刷卡过程中的消息处理
 */
class UserLoginHandler extends Handler {
    final UserLoginActy activity;

    UserLoginHandler(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // obj must be a String, or the cast throws.
                activity.swipePromptView.setText((String) msg.obj);
                break;
            }
            // 刷卡结束消息处理
            case 2: {
                String cardNo = (String) msg.obj;
                // A null or empty number skips both the display and the key fetch.
                if (!TextUtils.isEmpty(cardNo)) {
                    activity.dismissSwipeDialog();
                    final String text = CardNumberFormatter.mask(cardNo);
                    activity.phoneInput.setText(text); // 切换成注册的账号
                }

                if (!TextUtils.isEmpty(cardNo)) {
                    final boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity);
                    if (networkAvailable) { // 有连接网络诶
                        // fetchKey receives the unmasked value while the field shows the masked
                        // form.
                        activity.fetchKey(cardNo);
                    } else {
                        // Without a network, the settings dialog opens and the waiting dialog is
                        // closed.
                        NetworkUtils.showNetworkSettingsDialog(activity);
                        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                            activity.waitDialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 3: {
                activity.swipePromptView.setText((String) msg.obj);
                break;
            }
            case 5: {
                if (activity.loadingDialog != null) {
                    // The loading dialog may be absent; the prompt is updated in either case.
                    activity.loadingDialog.setMessage((String) msg.obj);
                }
                activity.swipePromptView.setText((String) msg.obj);
                break;
            }
        }
    }
}

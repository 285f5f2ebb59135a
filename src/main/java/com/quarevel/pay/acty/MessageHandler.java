/*
 * Handler that applies messages posted by the reader callbacks to the activity's views, choosing
 * the action by msg.what and reading the text from msg.obj. Codes 1 and 3 set the swipe prompt, 2
 * fills the card number field, 5 also updates the progress dialog, and other codes are ignored.
 */
package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarevel.pay.util.CardNumberFormatter;

/**
 * 消息处理器
 */
class MessageHandler extends Handler {
    private final WaterEleCoalPayActy activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * view updates run on that thread.
     */
    MessageHandler(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj must be a String for codes 1, 2, 3 and 5, or the cast throws.
            case 1: {
                // 更新滑卡提示视图
                String message = (String) msg.obj;
                activity.swipePromptView.setText(message);
                break;
            }
            case 2: {
                // 处理卡号显示
                String cardData = (String) msg.obj;
                // An empty or null card number leaves the dialog and field unchanged.
                if (!TextUtils.isEmpty(cardData)) {
                    // 滑卡成功，关闭弹层
                    activity.dismissSwipeDialog();
                    // The field receives the masked form from CardNumberFormatter.mask, not the
                    // raw number.
                    String formattedCardNo = CardNumberFormatter.mask(cardData);
                    activity.cardNoEdit.setText(formattedCardNo);
                }
                break;
            }
            case 3: {
                // 更新状态文本
                String payMessage = (String) msg.obj;
                activity.swipePromptView.setText(payMessage);
                break;
            }
            case 5: {
                // 更新滑卡提示视图和进度对话框
                String promptMessage = (String) msg.obj;
                if (activity.progressDialog != null) {
                    activity.progressDialog.setMessage(promptMessage);
                }
                activity.swipePromptView.setText(promptMessage);
                break;
            }
            default:
                break;
        }
    }
}

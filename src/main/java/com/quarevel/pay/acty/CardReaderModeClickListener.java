/*
 * Confirm handler for the reader type dialog. It acts on the mode recorded by the selection
 * listener, stores it as the app's reader type, starts the matching reader path and closes the
 * type dialog. Mode 1 re-registers the broadcast receiver and restarts the audio reader service.
 * Mode 2 replaces the swipe dialog and cancels reading. Mode 4 builds a new callback and CSwiper,
 * then starts the EMV swipe thread unless the connected flag is set.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.itron.cswiper4.CSwiper;

/**
 * 点击确定，按所选刷卡方式启动刷卡器
 */
class CardReaderModeClickListener implements DialogInterface.OnClickListener {
    final UserLoginActy activity;

    CardReaderModeClickListener(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("info", "UserLoginActy.this--" + activity.selectedCardName);
        // A mode other than 1, 2 or 4, including one never chosen, skips every branch and only
        // closes the type dialog.
        if (1 == activity.selectedCardMode) {// 磁条卡刷卡器
            activity.app.setCardReaderType(1);
            activity.deviceInfo = "";
            activity.fastLoginBtn.setEnabled(true);
            // 快捷登录时已注册的接收器先注销, 以免同一刷卡结果处理两次
            if (activity.readerReceiver != null) {
                activity.unregisterReceiver(activity.readerReceiver);
            }
            activity.registerReaderReceiver();
            activity.startReaderService();
            activity.resetDeviceView();
            activity.swipePromptView.setText("现在请刷卡");
            activity.restartReader();
        } else if (2 == activity.selectedCardMode) {// 云刷
            Log.i("info", "进来了吗?????????????????????");
            activity.app.setCardReaderType(2);
            if (activity.swipeDialog != null) {
                // The earlier swipe dialog is closed before the field is replaced, so it is not
                // left on screen without a reference.
                activity.swipeDialog.dismiss();
            }
            View layout = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_swipe, null);
            activity.swipeDialog = new Dialog(activity,
                    R.style.swipe_dialog_screen);
            activity.swipeDialog.setContentView(layout);
            // swipePromptView now points at the new dialog's text, so later prompt updates land in
            // this dialog.
            activity.swipePromptView = (TextView) layout.findViewById(R.id.swipe_promot_tv);// 刷卡框内提示文字
            // An outside touch cannot close it; other code dismisses it, for example after a
            // successful read.
            activity.swipeDialog.setCanceledOnTouchOutside(false);
            activity.swipeDialog.show();
            activity.cancelReading();
        } else if (4 == activity.selectedCardMode) {// 双界面刷卡
            activity.app.setCardReaderType(4);
            activity.swipePromptView.setText("现在请刷卡");
            activity.readerCallback = new CardSwiperListener(activity);
            // 获得CSwiper实例
            activity.cSwiper = CSwiper.GetInstance(activity,
                    activity.readerCallback);
            // 连接刷卡器
            if (activity.connected) {
                activity.showToast("线程已启动，命令发送失败");
            } else {
                new Thread(new EmvSwipeTask(activity)).start();
            }
        }
        activity.cardTypeDialog.dismiss();
    }
}

/*
 * Broadcast receiver for the login screen that handles reader result broadcasts and headset plug
 * events. Error and timeout actions set a prompt and restart the reader. A decode success extracts
 * the card number, shows it masked, tears down the receiver, reader service and reader thread,
 * then fetches a key when the network is up. A plug with a microphone re-arms the reader by stored
 * type, or opens the type dialog when none is set. Any other plug state stops the reader and
 * resets the type to 0.
 */
package com.quarevel.pay.acty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.util.VibrateHelper;
import com.itron.cswiper4.CSwiper;

/**
 * 刷卡器广播接受器
 */
class CardReaderReceiver2 extends BroadcastReceiver {
    final UserLoginActy activity;

    CardReaderReceiver2(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Actions are tested in turn; an action not listed here is ignored.
        if (intent.getAction().equals("com.yunshua.reader.DEVICE_ERROR")) {// 音频刷卡器异常
            activity.swipePromptView.setText("音频接口异常!请重试！");
            activity.restartReader();
        } else if (intent.getAction().equals("com.yunshua.reader.DECODE_ERROR")) {// 译码异常
            activity.swipePromptView.setText("解码错误，请重刷卡!");
            activity.restartReader();
        } else if (intent.getAction().equals("com.yunshua.reader.TIME_OUT")) {// 识别超时
            activity.swipePromptView.setText("磁卡信息在指定时间内无法正常识别，请重新刷卡！");
            activity.restartReader();
        } else if (intent.getAction().equals("com.yunshua.reader.DECODE_SUCCESS")) {// 刷卡成功
            activity.swipePromptView.setText("刷卡成功！");
            VibrateHelper.vibrate(activity, 300L);// 震动
            // The raw track text arrives under the "message" extra.
            final String cardNO = intent.getExtras().getString("message");
            if (cardNO != null && !"".equals(cardNO)) {
                Log.i("info", "cardNO length----->" + cardNO.length());
                // Drops the first character and the last two. Example: a raw string of length 40
                // becomes substring(1, 38), 37 characters. A raw string shorter than 3 characters
                // makes substring throw.
                activity.track2Data = cardNO.substring(1, cardNO.length() - 2);
                // 将等号替换为 d
                activity.track2Data = activity.track2Data.replace("=", "d");
                Log.i("info", "track2Data length--->" + activity.track2Data.length());

                // Example: "1234d5678" splits into ["1234", "5678"], so index 0 is the card
                // number. Any further 'd' only adds more parts.
                String[] string = activity.track2Data.split("d");
                activity.cardNo = string[0]; // 用户卡号
                // Only the masked form goes into the field; the full number stays in
                // activity.cardNo.
                final String currentCardHolderNo = CardNumberFormatter.mask(activity.cardNo);
                activity.phoneInput.setText(currentCardHolderNo); // 切换成注册的账号用来登录
                if (activity.readerReceiver != null) {
                    activity.unregisterReceiver(activity.readerReceiver);
                    // Nulling the field matters because the reader mode listener unregisters
                    // readerReceiver whenever it is non-null.
                    activity.readerReceiver = null;
                    activity.stopReaderService();// 停止获取音频
                }

                if (activity.readerThread != null) {
                    activity.readerThread.stopRunning();// 关闭循环获取服务类
                }
                // The first part can be empty. Example: "d5678" splits into ["", "5678"], which
                // skips the key fetch.
                if (!TextUtils.isEmpty(activity.cardNo)) {
                    final boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity);
                    if (networkAvailable) { // 有连接网络诶
                        activity.fetchKey(activity.cardNo);
                    } else {
                        NetworkUtils.showNetworkSettingsDialog(activity);
                        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                            activity.waitDialog.dismiss();
                        }
                    }
                }
            }

            // 当前正在刷卡框
            if (activity.swipeDialog != null && activity.swipeDialog.isShowing()) {
                activity.swipeDialog.dismiss();
            }
            // 耳机插孔插拔广播
        } else if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            // getInt returns 0 when a key is absent, which counts as unplugged or as no
            // microphone.
            final int state = intent.getExtras().getInt("state");// 判断耳机插孔头连接情况。
            final int microphone = intent.getExtras().getInt("microphone");// 判断耳机插孔麦克风的连接情况。
            boolean isMicrophoneExist = false;
            if (state == 1 && microphone == 1) {
                isMicrophoneExist = true; // 有麦克的耳机
            }
            // 检测带麦耳机是否插上
            if (isMicrophoneExist) {
                // elapsed is set to 1 here, so the next test depends only on app being non-null.
                activity.elapsed = 1;

                if (activity.elapsed == 1 && activity.app != null) {
                    // Type 0 means no reader type is stored, so the user must pick one first.
                    if (activity.app.getCardReaderType() == 0) {// 还未选择刷卡方式
                        activity.showCardTypeDialog();
                    } else if (1 == activity.app.getCardReaderType()) {
                        activity.deviceInfo = "";
                        activity.fastLoginBtn.setEnabled(true);
                        activity.swipePromptView.setText("现在请刷卡");
                        activity.restartReader();

                    } else if (2 == activity.app.getCardReaderType()) {// 云刷
                        activity.cancelReading();
                    } else if (4 == activity.app.getCardReaderType()) {
                        activity.fastLoginBtn.setEnabled(true);
                        activity.swipePromptView.setText("设备检测中...");
                        // 停止标志置 false
                        activity.cancelled = false;
                        activity.destroyed = false;
                        // 刷卡器还未初始化
                        activity.readerState = 0;
                        // The old CSwiper instance is stopped and deleted before being replaced.
                        if (activity.cSwiper != null) {
                            activity.cSwiper.stopCSwiper();
                            activity.cSwiper.deleteCSwiper();
                        }
                        if (activity.readerCallback != null) {
                            activity.readerCallback = null;
                        }
                        activity.keyRequested = false;
                        activity.readerCallback = new CardSwiperListener(activity);
                        activity.cSwiper = CSwiper.GetInstance(activity, activity.readerCallback);
                        // When the connected flag is already set, only a toast is shown and no
                        // thread starts.
                        if (activity.connected) {
                            activity.showToast("线程已启动，命令发送失败");
                        } else {
                            new Thread(new EmvSwipeTask(activity)).start();
                        }
                    }
                }
            } else {
                if (activity.cardTypeDialog != null) {
                    activity.dismissUpdateDialog();
                }
                activity.swipePromptView.setText("刷卡器不存在，请插入刷卡器");
                // elapsed ends at 0 in both branches; the thread reference is also cleared when
                // present.
                if (activity.readerThread != null) {
                    activity.readerThread.stopRunning();// 关闭循环获取服务类
                    activity.readerThread = null;
                    activity.elapsed = 0;
                } else {
                    activity.elapsed = 0;
                }
                // The reset to 0 makes the next microphone plug open the type dialog again.
                activity.app.setCardReaderType(0);
            }
        }
    }

}

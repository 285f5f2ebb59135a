/*
 * Broadcast receiver for reader events and headset plugging, branching on the intent action. A
 * device error, a decode error or a timeout each show a prompt and restart reading through
 * startReaderThread. A decode success parses the track message into track2Data3 and accountNo,
 * shows the masked number and closes the swipe dialog. A headset plug with a microphone starts the
 * flow chosen by machineType, while any other headset event stops the reader thread and sets
 * swipeState to 0.
 */
package com.quarevel.pay.acty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.VibrateHelper;
import com.itron.cswiper4.CSwiper;

/**
 * 读卡器事件接收器
 * 处理读卡器的各种事件（成功、失败、超时、耳机插拔等）
 */
class ReaderEventReceiver extends BroadcastReceiver {
    private final WaterEleCoalPayActy activity;

    ReaderEventReceiver(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.yunshua.reader.DEVICE_ERROR")) {
            // 音频接口异常
            activity.swipePromptView.setText("音频接口异常!请重试！");
            activity.startReaderThread();
            
        } else if (intent.getAction().equals("com.yunshua.reader.DECODE_ERROR")) {
            // 解码错误
            activity.swipePromptView.setText("解码错误，请重刷卡!");
            activity.startReaderThread();
            
        } else if (intent.getAction().equals("com.yunshua.reader.TIME_OUT")) {
            // 超时
            activity.swipePromptView.setText("磁卡信息在指定时间内无法正常识别，请重新刷卡！");
            activity.startReaderThread();
            
        } else if (intent.getAction().equals("com.yunshua.reader.DECODE_SUCCESS")) {
            // 刷卡成功
            activity.swipePromptView.setText("刷卡成功！");
            
            // 震动反馈
            VibrateHelper.vibrate(activity, 300L);
            
            Bundle bundle = intent.getExtras();
            String message = bundle.getString("message");
            
            if (message != null && !"".equals(message)) {
                // Drops the first character and the last two, then = becomes d. Example:
                // ;1234=5678?X gives 1234d5678 and an accountNo of 1234. A message shorter than
                // three characters makes substring throw.
                activity.track2Data3 = message.substring(1, message.length() - 2);
                activity.track2Data3 = activity.track2Data3.replace("=", "d");
                // This path sets only track2Data3, so chip data and track 3 are cleared to avoid
                // keeping values from an earlier card.
                activity.icCardData = "";
                activity.encryptMode = 0;
                activity.track3Data = "";
                
                String[] array = activity.track2Data3.split("d");
                // The account number is the text before the first d.
                activity.accountNo = array[0];
                
                String formattedCardNo = CardNumberFormatter.mask(activity.accountNo);
                activity.cardNoEdit.setText(formattedCardNo);
            }
            
            // The dialog is closed even when the message is missing or empty.
            if (activity.swipeDialog != null && activity.swipeDialog.isShowing()) {
                activity.swipeDialog.dismiss();
            }
            
        } else if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            // 耳机插拔
            int state = intent.getExtras().getInt("state");
            int microphone = intent.getExtras().getInt("microphone");
            // Counts as a reader only when state and microphone are both 1; any other combination
            // goes to the unplugged branch.
            boolean headset = (state == 1 && microphone == 1);
            
            if (headset) {
                activity.swipeState = 1;
                
                if (activity.swipeState == 1) {
                    // machineType values other than 1, 2 and 4 only set swipeState.
                    if (1 == activity.machineType) {
                        // 音频设备
                        activity.track3Data = "";
                        activity.creditButton.setEnabled(true);
                        activity.swipePromptView.setText("现在请刷卡");
                        activity.startReaderThread();
                        
                    } else if (2 == activity.machineType) {
                        // machineType 2 calls cancelPayment with payAmount instead of starting a
                        // read.
                        activity.cancelPayment(activity.payAmount);
                        
                    } else if (4 == activity.machineType) {
                        // CSwiper设备
                        activity.track3Data = "";
                        activity.swipeActive = false;
                        activity.pinDone = false;
                        activity.deviceMode = 0;
                        
                        // The old CSwiper is stopped and deleted before a new one is built, so the
                        // new instance reports to a fresh CSwiperListener.
                        if (activity.cSwiper != null) {
                            activity.cSwiper.stopCSwiper();
                            activity.cSwiper.deleteCSwiper();
                        }
                        
                        if (activity.posEventHandler != null) {
                            activity.posEventHandler = null;
                        }
                        
                        activity.connectWaiting = false;
                        activity.posEventHandler = new CSwiperListener(activity);
                        activity.cSwiper = CSwiper.GetInstance(activity, activity.posEventHandler);
                        
                        // The payment task starts on its own thread only while connected is false.
                        if (!activity.connected) {
                            new Thread(new PaymentTransactionTask(activity)).start();
                        }
                    }
                }
            } else {
                activity.swipePromptView.setText("刷卡器不存在，请插入刷卡器");
                
                // swipeState drops to 0 either way; a reader thread is stopped and released first
                // when one exists.
                if (activity.readerThread != null) {
                    activity.readerThread.stopReading();
                    activity.readerThread = null;
                    activity.swipeState = 0;
                } else {
                    activity.swipeState = 0;
                }
            }
        }
    }
}

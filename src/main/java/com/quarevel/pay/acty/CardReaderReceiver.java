/*
 * Reacts to broadcasts from the audio-jack card reader and to headset plug events, and writes the
 * results into fields of the owning IllegalPayActy. A reader error, a decode error or a timeout
 * each show a message and restart the swipe reader. A successful decode fills track2Data2 and
 * bankCardNo and shows a masked card number. A plug with a microphone restarts or rebuilds the
 * reader path chosen by machineType, and any other plug state stops swipeReader and drops it.
 */
package com.quarevel.pay.acty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.VibrateHelper;
import com.itron.cswiper4.CSwiper;

class CardReaderReceiver extends BroadcastReceiver {
	
	final IllegalPayActy activity;
	
	CardReaderReceiver(IllegalPayActy activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.yunshua.reader.DEVICE_ERROR")) { // 设备异常
			activity.promptView.setText("音频接口异常!请重试！");
			activity.restartSwipeReader();
		}else if (intent.getAction().equals("com.yunshua.reader.DECODE_ERROR")) { // 解码异常
			activity.promptView.setText("解码错误，请重刷卡!");
			activity.restartSwipeReader();
		}else if (intent.getAction().equals("com.yunshua.reader.TIME_OUT")) { // 超时异常
			activity.promptView.setText("磁卡信息在指定时间内无法正常识别，请重新刷卡！");
			activity.restartSwipeReader();
		}else if (intent.getAction().equals("com.yunshua.reader.DECODE_SUCCESS")) { 
			// 刷卡成功
			activity.promptView.setText("刷卡成功！");
			VibrateHelper.vibrate(activity,300);
			Bundle b = intent.getExtras();
			String cardNO = b.getString("message");
			if (null != cardNO && !"".equals(cardNO)) {
				
				Log.i("info","cardNO received");
				
				// Drops the first character and the last two characters of the message. For
				// example "x1234=5678yz" becomes "1234=5678"; after the "=" to "d" swap and the
				// split below, bankCardNo is "1234".
				activity.track2Data2 = cardNO.substring(1, cardNO.length() - 2);
				
				// A swiped card carries no chip data or third track, so these fields are cleared
				// to keep values from an earlier card out of the next request.
				activity.icCardData = "";
				activity.track3Data = "";
				activity.encryType = 0;
				activity.track2Data2 = activity.track2Data2.replace("=", "d");
				Log.i("info", "track2Data parsed");
				String[] arr = activity.track2Data2.split("d");
				activity.bankCardNo = arr[0];
				String bankCardNoFormate = CardNumberFormatter.mask(activity.bankCardNo);
				activity.cardNoEdit.setText(bankCardNoFormate);
			}

			if (null != activity.swipeDialog && activity.swipeDialog.isShowing()) {
				activity.swipeDialog.dismiss();
			}

		}else if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {// 插拔耳机反应事件。
			int state = intent.getExtras().getInt("state");
			int microphone = intent.getExtras().getInt("microphone");
			boolean swipeReaderExist = false;
			// Only state 1 with microphone 1 counts as a reader being present; an unplug or a
			// headset without a microphone falls through to the else branch.
			if (state == 1 && microphone == 1) {// 插入耳机
				// 如果存在，则设置状态为可用
				swipeReaderExist = true;
				if (swipeReaderExist) {
					activity.retryCount2 = 1;
				}
				if (1 == activity.retryCount2) {
					if (1 == activity.machineType) {
						activity.track3Data = "";
						activity.creditButton.setEnabled(true);
						activity.promptView.setText("现在请刷卡");
						activity.restartSwipeReader();
					}else if (2 == activity.machineType) {
						// 将交易取消，插卡者从新插入
						activity.cancelTrade(activity.flagVO.getAmount());
					}else if (4 == activity.machineType) {
						
						activity.track3Data = "";
						activity.cancelFlag = false;
						activity.connectedFlag = false;
						// For machineType 4 the CSwiper is torn down and recreated with a fresh
						// CSwiperStateListener before a new transaction may begin.
						activity.swiperMode = 0;
						
						// 将交易取消，插卡者从新插入
						if (null != activity.cSwiper) {
							activity.cSwiper.stopCSwiper();
							activity.cSwiper.deleteCSwiper();
						}

						if (null != activity.payResult) {
							activity.payResult = null;
						}

						activity.finishedFlag = false;
						activity.payResult = new CSwiperStateListener(activity);
						activity.cSwiper = CSwiper.GetInstance(activity, activity.payResult);
						//验证当前是否已开启交易事物							
						if(!activity.tradeStarted) {
							
							new Thread(new SwiperTransactionTask(activity)).start();
						}
						
					}

				}

			} else { // 刷卡器不存在，将音频接口设置为空，重置retryCount2
				activity.promptView.setText("刷卡器不存在，请插入刷卡器");
				if (null != activity.swipeReader) {
					activity.swipeReader.stopReader();
					activity.swipeReader = null;
					activity.retryCount2 = 0;
				} else {
					activity.retryCount2 = 0;
				}

			}

		}

	}
}

/*
 * Runs one card read for the login screen, using the activity's reader and reporting back through
 * the activity. The reader is opened for both magnetic swipe and IC chip with a 30-second limit. A
 * chip read hands off to an EMV flow with EmvTransCallback2. A swipe is decrypted here, and its
 * card number goes to statusHandler as message 6. Once the try block is entered, every outcome
 * calls onReaderReady.
 */
package com.quarevel.pay.acty;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.device2.HexUtil;
import com.quarevel.pay.util.CryptoUtils;
import com.quarevel.pay.util.HexCodec;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.newland.mtype.util.Dump;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.TimeUnit;

class CardReadRunnable implements Runnable
{
	final UserLoginActy activity;
	
	CardReadRunnable(UserLoginActy activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.showCardDialog();
		try
		{
			activity.initDevice();
			activity.updateStatus("请刷卡或插卡..."); 
			// The reader receives the formatted current time, minus its first two characters,
			// converted by hexStringToBytes; a 14-character format leaves 12 characters.
			Date dt = new Date(System.currentTimeMillis());
			String time = activity.dateFormat.format(dt);
            ME11SwipResult pollret =
							   activity.deviceDriver.openCardReader(new ModuleType[]{ModuleType.COMMON_SWIPER,
							   																															    ModuleType.COMMON_ICCARD},
																				   "",
																				   HexUtil.hexStringToBytes(time.substring(2)),
																				   30*1000L,
																				   TimeUnit.MILLISECONDS);
           
           // A null result is treated as a cancelled swipe, and onReaderReady is still called
           // before returning.
           if(pollret == null)
           {
           	activity.updateStatus("刷卡撤销");
           	activity.onReaderReady();
				return;
			}
			// Only the first reported module decides the branch; a result led by any other module
			// falls through to onReaderReady without action.
			ModuleType []returnCardTypes = pollret.getReadModels();
			if(returnCardTypes[0] == ModuleType.COMMON_ICCARD)
			{
				activity.updateStatus("IC卡读取中,请稍候...");
				activity.lastClickTime = System.currentTimeMillis();
				// The EMV flow starts with a fixed amount of 30.00 and a callback bound to the
				// same activity.
				activity.deviceDriver.startEmv2(new BigDecimal("30.00"),new EmvTransCallback2(activity));
			}else if(returnCardTypes[0] == ModuleType.COMMON_SWIPER){
               	// The track-2 bytes become a string in the platform default charset. They are
               	// decrypted with a key that is itself obtained by decrypting a fixed value.
               	byte[] secondTrackData = pollret.getSecondTrackData();
               	String strEncTrack2 = new String(secondTrackData);

               	byte[] key = CryptoUtils.decryptToBytes("11111111111111111111111111111111","635F279AF47668D3F412B6E394D0D486");
               	String key2 = HexCodec.encode(key);

				Log.i("info","获取到解密前的二磁道数据");
				String DecodeTrack2Data = CryptoUtils.decryptPayload(key2, strEncTrack2);
				System.out.println("decode track2 data done");
				Log.i("info","二磁道数据已解密");

			   // Example: a decrypted track of 1234=5678 gives track2Data 1234d5678 and cardNo
			   // 1234. With no '=', the whole string is the card number. An empty result skips the
			   // vibration but is still sent, and message 6 ignores empty text.
			   activity.track2Data = DecodeTrack2Data.replace("=","d");
			   Log.i("info","二磁道数据已替换=号");
				String[] cardDatas = DecodeTrack2Data.split("=");
				activity.cardNo = cardDatas[0];
				if(!TextUtils.isEmpty(activity.cardNo))
				{
					VibrateHelper.vibrate(activity, 300);
				}
				// Message 6 is the code LoginMessageHandler handles by masking the number into the
				// input field and calling fetchKey with the full number.
				Message message = new Message();
				message.obj = activity.cardNo;
				message.what = 6;
				activity.statusHandler.sendMessage(message);
           }
		}
		catch(Exception e)
 		{
 			// Any failure, including one from initDevice or the decryption, reports a device error
 			// and calls onReaderReady. It then waits one second and closes the swipe dialog.
 			activity.updateStatus("设备初始化失败,请重试！");
 			activity.onReaderReady();
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			activity.dismissSwipeDialog();
			
			return;
		}   
       activity.onReaderReady();
	}
}

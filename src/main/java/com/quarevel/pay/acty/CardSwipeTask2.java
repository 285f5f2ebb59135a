/*
 * Runs one card read on the activity's POS reader for the amount string given at construction. It
 * connects, then opens the reader for swipe or IC card with a 30-second timeout. An IC card starts
 * an EMV transaction whose events go to EmvTransListener. A magnetic stripe has its track 2
 * decrypted and stored on the activity, and its account number is posted to payHandler as message
 * 4. Any exception shows an init-failure prompt and closes the swipe dialog after one second;
 * enableSubmit is called first and disableSubmit on each exit path.
 */
package com.quarevel.pay.acty;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.HexCodec;
import com.quarevel.pay.device2.HexUtil;
import com.quarevel.pay.util.CryptoUtils;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.external.me11.ME11SwipResult;
import com.newland.mtype.util.Dump;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.TimeUnit;

class CardSwipeTask2 implements Runnable {
    final WaterEleCoalPayActy activity;
    final String data;

    CardSwipeTask2(WaterEleCoalPayActy activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        activity.enableSubmit();
        try {
            activity.connectDevice();
            activity.onCardInfo("请刷卡或插卡...");
            Date currentDate = new Date(System.currentTimeMillis());
            // The timestamp from orderIdFormat loses its first two characters, and the rest is
            // parsed as hex into the bytes passed to openCardReader.
            String seq = activity.orderIdFormat.format(currentDate);
            ME11SwipResult swipResult = activity.posManager
                    .openCardReader(new ModuleType[] {
                            ModuleType.COMMON_SWIPER,
                            ModuleType.COMMON_ICCARD }, "",
                            HexUtil.hexStringToBytes(seq.substring(2)),
                            30000L, TimeUnit.MILLISECONDS);
            // A null result is treated as the user cancelling the read.
            if (swipResult == null) {
                activity.onCardInfo("刷卡撤销");
                activity.disableSubmit();
                return;
            } else {
                ModuleType[] openedModules = swipResult.getReadModels();
                // Only the first module reported decides the branch; if it is neither type,
                // nothing is posted and control falls through to disableSubmit.
                if (openedModules[0] == ModuleType.COMMON_ICCARD) {
                    activity.onCardInfo("IC卡读取中,请稍候...");
                    activity.lastClickTime = System.currentTimeMillis();
                    // 启动EMV交易
                    Log.i("info", "传入pose机里面的金额为:"
                            + BigDecimal.valueOf(Double.parseDouble(data)).movePointLeft(2));
                    // data is an amount in minor units: "1234" parses to 1234.0,
                    // BigDecimal.valueOf gives 1234.0, and movePointLeft(2) passes 12.340 to
                    // startEmv2.
                    activity.posManager.startEmv2(
                            BigDecimal.valueOf(Double.parseDouble(data))
                                    .movePointLeft(2),
                            new EmvTransListener(activity));

                } else if (openedModules[0] == ModuleType.COMMON_SWIPER) {

                    byte[] track2dataBytes=swipResult.getSecondTrackData();
                    String track2Data = new String(track2dataBytes);

                    // A stripe read carries no track 3 or IC data, so these activity fields are
                    // reset before the new track 2 is stored.
                    activity.track3Data = "";
                    activity.encryptMode = 0;
                    activity.icCardData = "";
                    String key = "11111111111111111111111111111111";
                    String macKey = "639086932751FD346D27BDCD96189B3E";
                    // The working key is first decrypted with the fixed key and hex-encoded, and
                    // only then used to decrypt the track 2 string.
                    String macKey2 = HexCodec.encode(CryptoUtils.decryptToBytes(
                            key, macKey));
                    Log.i("info", "获取到的解密前的二磁道数据长度:" + track2Data.length());

                    String DecodeTrack2Data = CryptoUtils.decryptPayload(
                            macKey2, track2Data);

                    System.out.println("decode track244444444444444 data: ");
                    Log.i("info", "解密后的二磁道数据:DecodeTrack2Data"
                            + "yyyy"
                            + track2dataBytes.length);
                    // Track 2 is kept with each '=' field separator replaced by 'd', so "123=456"
                    // becomes "123d456".
                    activity.track2Data3=DecodeTrack2Data.replace("=","d");

                    Log.i("info", "替换=号后的二磁道数据data2data2----track2Data");
                    // The account number is the text before the first '='; with no '=', the whole
                    // string is taken.
                    activity.accountNo = DecodeTrack2Data.split("=")[0];

                    if (!TextUtils.isEmpty(activity.accountNo)) {
                        VibrateHelper.vibrate(activity, 300);
                    }
                    // what 4 is the card-number case, which ResultMessageHandler masks into the
                    // card field.
                    Message msg1 = new Message();
                    msg1.obj = activity.accountNo;
                    msg1.what = 4;
                    activity.payHandler.sendMessage(msg1);

                }

            }
        } catch (Exception e1) {
            // Any failure, including a parse error on data, ends here; the one-second sleep delays
            // closing the swipe dialog so the prompt stays on screen first.
            activity.onCardInfo("设备初始化失败,请重试！");
            activity.disableSubmit();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.dismissSwipeDialog();
            return;
        }
        activity.disableSubmit();

    }
}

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

class CardSwipeTask implements Runnable {
    final IllegalPayActy activity;
    final String data;

    CardSwipeTask(IllegalPayActy activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        activity.enableSubmit();
        try {
            activity.initDevice();
            activity.onCardInfo("请刷卡或插卡...");
            Date currentDate = new Date(System.currentTimeMillis());
            String seq = activity.timeFormat.format(currentDate);
            ME11SwipResult swipResult = activity.emvManager
                    .openCardReader(new ModuleType[] {
                            ModuleType.COMMON_SWIPER,
                            ModuleType.COMMON_ICCARD }, "",
                            HexUtil.hexStringToBytes(seq.substring(2)),
                            30000L, TimeUnit.MILLISECONDS);
            if (swipResult == null) {
                activity.onCardInfo("刷卡撤销");
                activity.disableSubmit();
                return;
            } else {
                ModuleType[] openedModules = swipResult.getReadModels();
                if (openedModules[0] == ModuleType.COMMON_ICCARD) {
                    activity.onCardInfo("IC卡读取中,请稍候...");
                    activity.lastTime = System.currentTimeMillis();
                    // 启动EMV交易
                    Log.i("info", "传入pose机里面的金额为:"
                            + String.valueOf(Double.parseDouble(data) * 0.01));
                    activity.emvManager.startEmv2(
                            BigDecimal.valueOf(Double.parseDouble(data))
                                    .movePointLeft(2),
                            new EmvTransCallback(activity));

                } else if (openedModules[0] == ModuleType.COMMON_SWIPER) {

                    byte[] track2dataBytes=swipResult.getSecondTrackData();
                    String track2Data = new String(track2dataBytes);

                    activity.track3Data = "";
                    activity.encryType = 0;
                    activity.icCardData = "";
                    String key = "11111111111111111111111111111111";
                    String macKey = "639086932751FD346D27BDCD96189B3E";
                    String macKey2 = HexCodec.encode(CryptoUtils.decryptToBytes(
                            key, macKey));
                    Log.i("info", "获取到二磁道数据");

                    String DecodeTrack2Data = CryptoUtils.decryptPayload(
                            macKey2, track2Data);

                    System.out.println("decode track244444444444444 data: ");
                    Log.i("info", "二磁道数据处理完成");
                    activity.track2Data2=DecodeTrack2Data.replace("=","d");

                    Log.i("info", "替换=号后的二磁道数据data2data2----track2Data");
                    activity.bankCardNo = DecodeTrack2Data.split("=")[0];

                    if (!TextUtils.isEmpty(activity.bankCardNo)) {
                        VibrateHelper.vibrate(activity, 300);
                    }
                    Message msg1 = new Message();
                    msg1.obj = activity.bankCardNo;
                    msg1.what = 3;
                    activity.handler.sendMessage(msg1);

                }

            }
        } catch (Exception e1) {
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

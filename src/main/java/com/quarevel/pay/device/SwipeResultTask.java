/*
 * Background job for a swipe result the device has already delivered: it connects and clears the
 * reader screen, then reports a cancelled swipe for a null result, or else shows the card number,
 * decodes track two, requests the PIN and stores the track data once the PIN is in. Any exception
 * is reported, and the PBOC lock is cleared in finally.
 */
package com.quarevel.pay.device;

import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.CryptoUtils;
import com.newland.mtype.module.common.swiper.SwipResult;

class SwipeResultTask implements Runnable {
    final CardPaymentHandler outer;
    final SwipResult result;

    SwipeResultTask(CardPaymentHandler outer, SwipResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            outer.deviceManager.connect();
            outer.deviceManager.getSwiper().clearScreen();
            if (result == null) {
                outer.deviceManager.getSwiper().clearScreen();
                outer.activity.onCardInfo("刷卡撤销");
            } else {
                byte[] v3trackData = result.getSecondTrackData();
                byte[] v4trackData = result.getThirdTrackData();
                // A null account makes getAcctNo throw, which ends in the catch below.
                if (!TextUtils.isEmpty(result.getAccount().getAcctNo())) {
                    outer.cardNo = result.getAccount().getAcctNo();
                    outer.activity.showCardNo(outer.cardNo);
                }
                String trackData = new String(v3trackData);
                String trackDataEncryped = CryptoUtils.decryptPayload(CryptoUtils.keyDefault, trackData);
                // As in SwipeReadTask, track two is decrypted with the default key and '=' becomes
                // 'd'.
                trackDataEncryped = trackDataEncryped.replace("=", "d");
                Log.i("info", "刷卡....解密后的二磁道信息=====");
                Log.i("info", "刷卡交易");
                outer.activity.dismissDialog(outer.activity.dialog);
                // pinDone is not reset here, so the check below also passes when it is still true
                // from an earlier entry.
                if (true == outer.activity.running) {
                    outer.requestPin();
                }
                if (true == outer.pinDone) {
                    outer.activity.setTrackData(trackDataEncryped);
                }
            }
        } catch (Exception e) {
            outer.activity.onCardInfo("消费处理异常:" + e.getMessage());
            e.printStackTrace();
        } finally {
            outer.activity.clearPbocLock();
        }
    }
}

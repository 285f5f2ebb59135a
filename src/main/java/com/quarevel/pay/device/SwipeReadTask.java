/*
 * Background job that connects the reader, shows the amount, waits up to 30 seconds for a card,
 * decodes track two, shows the card number, asks for a PIN and hands the track data to the
 * activity once the PIN is in. Failures of the card read are reported by their type, failures
 * before it are reported generically, and finally clears the activity's PBOC lock on every path.
 */
package com.quarevel.pay.device;

import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.util.CryptoUtils;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ProcessTimeoutException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

class SwipeReadTask implements Runnable {
    final CardPaymentHandler outer;

    SwipeReadTask(CardPaymentHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            // Runs inside the try, so an exception from connect still reaches the finally that
            // clears the lock.
            outer.deviceManager.connect();
            // A null amount makes DecimalFormat.format throw, which lands in the outer catch.
            BigDecimal amout = ((ContextApplication) outer.activity.getApplication()).getAmount();
            // Always two decimals and at least one integer digit: 12.5 shows as "12.50", 0.5 as
            // "0.50".
            DecimalFormat df = new DecimalFormat("0.00");
            outer.activity.onCardInfo("输入金额为:" + df.format(amout).toString() + "<br>请刷卡...");
            outer.deviceManager.getSwiper().clearScreen();
            try {
                // The reader waits 30,000 ms; a null result counts as a cancelled swipe and is
                // handled in the else branch.
                outer.swipeResult = outer.deviceManager.getSwiper().readCard
                        ("输入金额为:" + df.format(amout).toString() + "\n请刷卡", 30 * 1000, TimeUnit.MILLISECONDS);
                if (outer.swipeResult != null) {
                    byte[] v3trackData = outer.swipeResult.getSecondTrackData();
                    byte[] v4trackData = outer.swipeResult.getThirdTrackData();
                    // Only the second track is used: its bytes become a string in the platform
                    // charset, are decrypted with the default key, and every '=' separator becomes
                    // 'd', so "1234=5678" turns into "1234d5678".
                    String trackData = new String(v3trackData);
                    String trackDataEncryped = CryptoUtils.decryptPayload(CryptoUtils.keyDefault, trackData);
                    trackDataEncryped = trackDataEncryped.replace("=", "d");
                    Log.i("info", "刷卡          解密后的二磁道信息=====");
                    Log.i("info", "刷卡交易");
                    if (!TextUtils.isEmpty(outer.swipeResult.getAccount().getAcctNo())) {
                        outer.cardNo = outer.swipeResult.getAccount().getAcctNo();
                        outer.activity.showCardNo(outer.cardNo);
                        if (!outer.activity.running) {
                        }
                    }
                    // Cleared before the request, so a PIN entered for an earlier card cannot let
                    // this card's track data through.
                    outer.pinDone = false;
                    outer.activity.dismissDialog(outer.activity.dialog);
                    if (true == outer.activity.running) {
                        outer.requestPin();
                    }
                    // True only if onPinEntered ran before this line; otherwise the track data is
                    // not stored.
                    if (true == outer.pinDone) {
                        outer.activity.setTrackData(trackDataEncryped);
                    }
                } else {
                    outer.deviceManager.getSwiper().clearScreen();
                    outer.activity.onCardInfo("刷卡撤销");
                }
            } catch (Exception e) {
                // A timeout and any other exception from the card read are reported.
                // On timeout the lock is cleared here and again in finally.
                if (e instanceof ProcessTimeoutException) {
                    // A timeout clears the lock right away; finally clears it again.
                    outer.activity.onCardInfo("swipe failed:超时！");
                    outer.activity.clearPbocLock();
                } else if (e instanceof DeviceRTException) {
                    outer.activity.onCardInfo("swipe failed:" + e.getMessage());
                } else {
                    outer.activity.onCardInfo("swipe failed:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            // Reached for failures outside the card read, such as connect, the amount lookup or
            // clearScreen.
            outer.activity.onCardInfo("消费处理异常:" + e.getMessage());
            e.printStackTrace();
        } finally {
            outer.activity.clearPbocLock();
        }
    }
}

/*
 * Receives CSwiper library events for the login screen and turns each into a message on the
 * activity's uiHandler. The what code selects the handling: 1 is prompt text, 2 is a finished read
 * with the masked card number, and 5 is waiting for a card. These match the cases of
 * UserLoginHandler. Decode success and failure also update the shared counters commSuccessCount
 * and swipeSuccessCount. Those counters are reported against swipeIndex + 1, or swipeTotal on
 * timeout.
 */
package com.quarevel.pay.acty;

import com.quarevel.pay.util.VibrateHelper;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;

// 刷卡器状态回调
class CardSwiperListener implements CSwiperStateChangedListener {
    final UserLoginActy activity;

    CardSwiperListener(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void EmvOperationWaitiing() {
        // obtainMessage(what, obj) takes a pooled message; obj carries the prompt text.
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
                1, "数据读取中，请勿拔卡"));

    }

    @Override
    public void onCardSwipeDetected() {
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
                1, "用户已刷卡"));
    }

    @Override
    public void onDecodeCompleted(String formatID, String ksn,
                                  String encTracks, int maskedCardNumMaxLength,
                                  int maskedCardNumMinLength, int expiryDateMaxLength,
                                  String encWorkingKey, String maskedCardNo, String encPAN,
                                  String encExpiryDate, String encCardHolderName, String maskedCardNo1,
                                  int pcicKsnLength, byte[] pcicKsn, byte[] pcicDeviceSn) {
        VibrateHelper.vibrate(activity, 300L);
        // Success raises both counters, while a swipe failure raises only commSuccessCount.
        // Example: 3 successes and 1 swipe failure give communication 4 and swipe 3.
        activity.commSuccessCount++;
        activity.swipeSuccessCount++;
        String IC_RandomNum = "";
        String PBOC_DE55 = "";
        // 解码成功回调
        if (pcicKsn != null) {
            // Bytes become a hex string; a null array leaves the value empty.
            IC_RandomNum = Util.BinToHex(pcicKsn, 0, pcicKsn.length);
        }
        if (pcicDeviceSn != null) {
            PBOC_DE55 = Util.BinToHex(pcicDeviceSn, 0,
                    pcicDeviceSn.length);
        }

        final StringBuffer sbResult = new StringBuffer();
        sbResult.append("设备型号:" + UserLoginActy.getDeviceModel() + "\n系统版本:"
                + UserLoginActy.getOsVersion() + "\n");

        // Totals use swipeIndex + 1; with swipeIndex 0, a first success reads 1/1.
        sbResult.append("通讯成功/总数: " + activity.commSuccessCount + "/" + (activity.swipeIndex + 1)
                + "\n" + "刷卡成功/总数: " + activity.swipeSuccessCount + "/" + (activity.swipeIndex + 1)
                + "\n");
        sbResult.append("formatID:" + formatID + "\n");
        sbResult.append("ksn:" + ksn + "\n");
        sbResult.append("track1Length :" + maskedCardNumMaxLength + "\n");
        sbResult.append("track2Length:" + maskedCardNumMinLength + "\n");
        sbResult.append("track3Length:" + expiryDateMaxLength + "\n");
        sbResult.append("encTracks:" + encTracks + "\n");
        sbResult.append("randomNumber: " + encWorkingKey + "\n");
        sbResult.append("maskedPAN :" + maskedCardNo + "\n");

        // The masked number from the reader becomes the activity's card number.
        activity.cardNo = maskedCardNo;

        sbResult.append("pan :" + encPAN + "\n");
        sbResult.append("expiryDate:" + encExpiryDate + "\n");
        sbResult.append("cardHolderName : " + encCardHolderName + "\n");
        sbResult.append("mac: " + maskedCardNo1 + "\n");
        sbResult.append("cardType: " + pcicKsnLength + "\n");
        sbResult.append("cardSeriNo: " + IC_RandomNum + "\n");
        sbResult.append("ic55Data: " + PBOC_DE55);

        // Code 2 is the finished-read case; obj carries maskedCardNo.
        activity.uiHandler.sendMessage(activity.uiHandler
                .obtainMessage(2, maskedCardNo));
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDecodeError(DecodeResult decodeResult) {
        // 解码失败回调
        if (decodeResult != DecodeResult.DECODE_SWIPE_FAIL)
            activity.cSwiper.stopCSwiper();// 停止刷卡器
        // destroyed is cleared after every decode error, whatever the result.
        activity.destroyed = false;

        final StringBuffer errorMessage = new StringBuffer();
        errorMessage.append("设备型号:" + UserLoginActy.getDeviceModel() + "\n系统版本:"
                + UserLoginActy.getOsVersion() + "\n");
        // These are separate ifs, but a result matches at most one. Example with swipeIndex 1,
        // after one success and then a swipe failure: communication 2/2, swipe 1/2.
        if (decodeResult == DecodeResult.DECODE_SWIPE_FAIL) {
            activity.commSuccessCount++;
            errorMessage.append("通讯成功/总数: " + activity.commSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n" + "刷卡成功/总数: " + activity.swipeSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n");

            activity.uiHandler.sendMessage(activity.uiHandler
                    .obtainMessage(1, errorMessage + "请重新刷卡"));
        }

        // A CRC error is reported only while updating is false.
        if (decodeResult == DecodeResult.DECODE_CRC_ERROR && !activity.updating) {
            errorMessage.append("通讯成功/总数: " + activity.commSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n" + "刷卡成功/总数: " + activity.swipeSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n");
            activity.uiHandler.sendMessage(activity.uiHandler
                    .obtainMessage(1, errorMessage + "校验和错误"));
        }

        if (decodeResult == DecodeResult.DECODE_UNKNOWN_ERROR) {
            errorMessage.append("通讯成功/总数: " + activity.commSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n" + "刷卡成功/总数: " + activity.swipeSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n");
            activity.uiHandler.sendMessage(activity.uiHandler
                    .obtainMessage(1, errorMessage + "未知错误"));
        }

        if (decodeResult == DecodeResult.DECODE_COMM_ERROR) {
            errorMessage.append("通讯成功/总数: " + activity.commSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n" + "刷卡成功/总数: " + activity.swipeSuccessCount + "/"
                    + (activity.swipeIndex + 1) + "\n");
            activity.uiHandler.sendMessage(activity.uiHandler
                    .obtainMessage(1, errorMessage + "通讯错误"));

        }
    }

    @Override
    public void onDecodingStart() {
        // 解码开始回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1, "开始解码"));
    }

    @Override
    public void onDevicePlugged() {
        // 插入刷卡器回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1,
                "设备检测中,请稍候..."));
    }

    @Override
    public void onDeviceUnplugged() {
        // 拔出刷卡器回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1, "设备拔出"));
        // cancelled is cleared when the reader is unplugged.
        activity.cancelled = false;
    }

    @Override
    public void onError(int errorState, String errorMessage) {
        //错误回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1, errorMessage));
    }

    @Override
    public void onICResponse(int result, byte[] resuiltScript, byte[] data) {
        //IC卡回调
        String script = "";
        String delData = "";
        if (resuiltScript != null) {
            // The script and data are hex-encoded; each stays empty when its array is null.
            script = Util.BinToHex(resuiltScript, 0, resuiltScript.length);
        }
        if (data != null) {
            delData = Util.BinToHex(data, 0, data.length);
        }
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1,
                "result:" + result + "\n" + "resuiltScript:" + script
                        + "\n" + "data:" + delData));

    }

    @Override
    public void onInterrupted() {
        // 操作中断回调此函数
        activity.uiHandler.sendMessage(activity.uiHandler
                .obtainMessage(1, "操作中断"));
    }

    @Override
    public void onNoDeviceDetected() {
        // 没有检测到刷卡器回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1,
                "未检测到刷卡设备"));

    }

    @Override
    public void onTimeout() {
        // 操作超时回调
        final StringBuffer errorMessage = new StringBuffer();
        // The timeout report divides by swipeTotal, not swipeIndex + 1.
        errorMessage.append("通讯成功/总数: " + activity.commSuccessCount + "/" + activity.swipeTotal + "\n"
                + "刷卡成功/总数: " + activity.swipeSuccessCount + "/" + activity.swipeTotal + "\n");
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1, errorMessage
                + "操作超时"));
    }

    @Override
    public void onWaitingForCardSwipe() {
        // 等待刷卡回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(5,
                "请刷卡或者插卡"));
    }

    @Override
    public void onWaitingForDevice() {
        // 等待刷卡器回调
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1,
                "查找设备中..."));
    }
}

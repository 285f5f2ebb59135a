/*
 * Receives CSwiper reader callbacks and turns them into shared state on the activity and messages
 * on its uiHandler. Status callbacks post what=1 with a prompt string, which MessageHandler writes
 * into the swipe prompt view, while the card-waiting prompt uses what=5 so the progress dialog
 * shows it too. A successful decode fills the activity's card fields (icCardData, track2Data3,
 * track3Data, accountNo, encryptMode) and then posts what=2 with the masked PAN so the card number
 * field is filled. Most callbacks dereference uiHandler without a check, so the activity must
 * create it before the reader starts reporting.
 */
package com.quarevel.pay.acty;

import com.quarevel.pay.util.VibrateHelper;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CSwiper状态监听器
 * 处理CSwiper读卡器的各种状态回调
 */
class CSwiperListener implements CSwiperStateChangedListener {
    private final WaterEleCoalPayActy activity;

    CSwiperListener(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void EmvOperationWaitiing() {
        // Posted as what=1, which MessageHandler shows in the swipe prompt view; the other status
        // callbacks below follow the same pattern with their own text.
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "数据读取中，请勿拔卡"));
    }

    @Override
    public void onCardSwipeDetected() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "用户已刷卡"));
    }

    @Override
    public void onDecodeCompleted(String formatID, String ksn, String encTracks,
            int track1Length, int track2Length, int track3Length,
            String randomNumber, String maskedPAN, String pan, String expiryDate,
            String cardHolderName, String mac, int cardType, byte[] cardSeriNo,
            byte[] ic55Data) {
        
        // 震动反馈
        VibrateHelper.vibrate(activity, 300L);
        
        // 更新扫描计数
        activity.scanIndex++;
        // scanIndex counts reader exchanges and scanStep counts good swipes; on success both rise,
        // while a failed swipe in onDecodeError raises only scanIndex. Example: one failed swipe
        // then one good one gives scanIndex 2 and scanStep 1.
        activity.scanStep++;
        
        // Empty strings stand in for null byte arrays, so the JSON below always holds its keys
        // even when the reader passes no chip data.
        String cardSeriStr = "";
        String ic55Str = "";
        
        if (cardSeriNo != null) {
            cardSeriStr = Util.BinToHex(cardSeriNo, 0, cardSeriNo.length);
        }
        
        // Earlier card data is cleared before new values are set, so a swipe with short track data
        // leaves track3Data empty instead of holding a previous card's value.
        activity.encryptMode = 0;
        activity.icCardData = "";
        activity.track3Data = "";
        
        if (ic55Data != null) {
            ic55Str = Util.BinToHex(ic55Data, 0, ic55Data.length);
        }
        
        JSONObject jsonObject = new JSONObject();
        try {
            // bit55 holds the hex of ic55Data, 5f24 the expiry date and 5f34 the hex of the card
            // serial number; a null expiry is stored as an empty string.
            jsonObject.put("bit55", ic55Str);
            
            if (expiryDate != null) {
                jsonObject.put("5f24", expiryDate);
            } else {
                jsonObject.put("5f24", "");
            }
            
            if (cardSeriStr != null) {
                jsonObject.put("5f34", cardSeriStr);
            } else {
                jsonObject.put("5f34", "");
            }
        } catch (JSONException e) {
            // A JSON failure is only printed; the keys put before it still reach icCardData below.
            e.printStackTrace();
        }
        
        String json = jsonObject.toString();
        if (!"".equals(json)) {
            activity.icCardData = json;
        }
        
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("设备型号:" + WaterEleCoalPayActy.deviceModelName() + "\n" +
            "系统版本:" + WaterEleCoalPayActy.androidVersion() + "\n");
        // Totals are shown out of scanCount + 1, so a scanCount of 4 prints as /5.
        stringBuffer.append("通讯成功/总数: " + activity.scanIndex + "/" + (activity.scanCount + 1) + "\n");
        stringBuffer.append("刷卡成功/总数: " + activity.scanStep + "/" + (activity.scanCount + 1) + "\n");
        stringBuffer.append("formatID:" + formatID + "\n");
        stringBuffer.append("ksn:" + ksn + "\n");
        stringBuffer.append("track1Length :" + track1Length + "\n");
        stringBuffer.append("track2Length:" + track2Length + "\n");
        stringBuffer.append("track3Length:" + track3Length + "\n");
        stringBuffer.append("encTracks:" + encTracks + "\n");
        
        // An empty encTracks leaves track3Data as reset above, while track2Data3 keeps whatever
        // value it held before this swipe.
        if (!"".equals(encTracks)) {
            activity.track2Data3 = encTracks;
            
            // Fewer than 48 characters is treated as track 2 alone: text from the first F on is
            // cut off and D becomes d. Example: 1234D5678FF gives 1234d5678.
            if (activity.track2Data3.length() < 48) {
                activity.track3Data = "";
                if (activity.track2Data3.contains("F")) {
                    activity.track2Data3 = activity.track2Data3.substring(0, 
                        activity.track2Data3.indexOf("F"));
                }
                activity.track2Data3 = activity.track2Data3.replace("D", "d");
            } else {
                // Longer data is split at index 48: characters from 48 on become track3Data and
                // the first 48 become track2Data3, each with D changed to d and cut at its first
                // F.
                activity.track3Data = activity.track2Data3.substring(48, 
                    activity.track2Data3.length());
                
                activity.track3Data = activity.track3Data.replace("D", "d");
                
                if (activity.track3Data.contains("F")) {
                    activity.track3Data = activity.track3Data.substring(0, 
                        activity.track3Data.indexOf("F"));
                }
                
                activity.track2Data3 = activity.track2Data3.substring(0, 48);
                activity.track2Data3 = activity.track2Data3.replace("D", "d");
                
                if (activity.track2Data3.contains("F")) {
                    activity.track2Data3 = activity.track2Data3.substring(0, 
                        activity.track2Data3.indexOf("F"));
                }
            }
        }
        
        stringBuffer.append("randomNumber: " + randomNumber + "\n");
        stringBuffer.append("maskedPAN :" + maskedPAN + "\n");
        // accountNo gets the masked PAN, not the pan argument.
        activity.accountNo = maskedPAN;
        stringBuffer.append("pan :" + pan + "\n");
        stringBuffer.append("expiryDate:" + expiryDate + "\n");
        stringBuffer.append("cardHolderName : " + cardHolderName + "\n");
        stringBuffer.append("mac: " + mac + "\n");
        stringBuffer.append("cardType: " + cardType + "\n");
        stringBuffer.append("cardSeriNo: " + cardSeriStr + "\n");
        stringBuffer.append("ic55Data: " + ic55Str);
        
        // what=2 makes MessageHandler close the swipe dialog and show the masked number, but only
        // when maskedPAN is non-empty.
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(2, maskedPAN));
        
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onDecodeError(DecodeResult error) {
        // A failed swipe is the only result that leaves the reader running; every other error
        // stops it.
        if (error != DecodeResult.DECODE_SWIPE_FAIL) {
            activity.cSwiper.stopCSwiper();
        }
        
        // pinDone is cleared on every error, whatever its kind.
        activity.pinDone = false;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("设备型号:" + WaterEleCoalPayActy.deviceModelName() + "\n" +
            "系统版本:" + WaterEleCoalPayActy.androidVersion() + "\n");
        
        // Only the four results tested below post a message; any other DecodeResult stops the
        // reader and clears pinDone silently.
        if (error == DecodeResult.DECODE_SWIPE_FAIL) {
            activity.scanIndex++;
            stringBuffer.append("通讯成功/总数: " + activity.scanIndex + "/" + (activity.scanCount + 1) + "\n");
            stringBuffer.append("刷卡成功/总数: " + activity.scanStep + "/" + (activity.scanCount + 1) + "\n");
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(1, "请重新刷卡"));
        }
        
        // A checksum error is reported only while swipeDone is false.
        if (error == DecodeResult.DECODE_CRC_ERROR && !activity.swipeDone) {
            stringBuffer.append("通讯成功/总数: " + activity.scanIndex + "/" + (activity.scanCount + 1) + "\n");
            stringBuffer.append("刷卡成功/总数: " + activity.scanStep + "/" + (activity.scanCount + 1) + "\n");
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(1, "校验和错误"));
        }
        
        if (error == DecodeResult.DECODE_UNKNOWN_ERROR) {
            stringBuffer.append("通讯成功/总数: " + activity.scanIndex + "/" + (activity.scanCount + 1) + "\n");
            stringBuffer.append("刷卡成功/总数: " + activity.scanStep + "/" + (activity.scanCount + 1) + "\n");
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(1, "未知错误"));
        }
        
        if (error == DecodeResult.DECODE_COMM_ERROR) {
            stringBuffer.append("通讯成功/总数: " + activity.scanIndex + "/" + (activity.scanCount + 1) + "\n");
            stringBuffer.append("刷卡成功/总数: " + activity.scanStep + "/" + (activity.scanCount + 1) + "\n");
            activity.uiHandler.sendMessage(
                activity.uiHandler.obtainMessage(1, "通讯错误"));
        }
    }

    @Override
    public void onDecodingStart() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "开始解码"));
    }

    @Override
    public void onDevicePlugged() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "设备检测中,请稍候..."));
    }

    @Override
    public void onDeviceUnplugged() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "设备拔出"));
        // swipeActive is also reset on the headset-plug path in ReaderEventReceiver when the
        // CSwiper is rebuilt.
        activity.swipeActive = false;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, errorMessage));
    }

    @Override
    public void onICResponse(int result, byte[] resultScript, byte[] data) {
        // Null byte arrays are shown as empty text rather than passed to Util.BinToHex.
        String scriptStr = "";
        String dataStr = "";
        
        if (resultScript != null) {
            scriptStr = Util.BinToHex(resultScript, 0, resultScript.length);
        }
        
        if (data != null) {
            dataStr = Util.BinToHex(data, 0, data.length);
        }
        
        // The result code and both hex strings go to the swipe prompt as one three-line message.
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, 
                "result:" + result + "\n" +
                "resuiltScript:" + scriptStr + "\n" +
                "data:" + dataStr));
    }

    @Override
    public void onInterrupted() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "操作中断"));
    }

    @Override
    public void onNoDeviceDetected() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "未检测到刷卡设备"));
    }

    @Override
    public void onTimeout() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "操作超时"));
    }

    @Override
    public void onWaitingForCardSwipe() {
        // what=5 also sets the progress dialog message when a dialog exists, besides the prompt
        // view.
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(5, "请刷卡或者插卡"));
    }

    @Override
    public void onWaitingForDevice() {
        activity.uiHandler.sendMessage(
            activity.uiHandler.obtainMessage(1, "查找设备中..."));
    }
}

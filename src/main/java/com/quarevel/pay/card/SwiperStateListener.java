/*
 * Listens to CSwiper state changes for a CSwiperReader and turns most of them into code-1 status
 * messages through the owner's sendMessage. The main path is a completed decode. It vibrates,
 * advances two owner counters, stores the IC data as JSON, passes the encrypted tracks to
 * handleTrackData, records the masked PAN as track data and sends the code-2 success message.
 * Decode errors stop the swiper, except a plain swipe failure, which instead counts a retry and
 * asks the user to swipe again.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.util.Log;

import com.quarevel.pay.util.VibrateHelper;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiper;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class SwiperStateListener implements CSwiperStateChangedListener {
    public static final KClass KOTLIN_CLASS = Reflection.getOrCreateKotlinClass(SwiperStateListener.class);
    final CSwiperReader owner;

    SwiperStateListener(CSwiperReader paramIron) {
        this.owner = paramIron;
    }

    @Override
    public void EmvOperationWaitiing() {
        // Sent while the reader works with an inserted card, telling the user not to remove it.
        this.owner.sendMessage(1, "数据读取中，请勿拔卡");
    }

    @Override
    public void onCardSwipeDetected() {
        this.owner.sendMessage(1, "用户已刷卡");
    }

    @Override
    public void onDecodeCompleted(@NotNull String formatID, @NotNull String ksn, @NotNull String encTracks, int track1Length, int track2Length, int track3Length, @NotNull String randomNumber, @NotNull String maskedPAN, @NotNull String pan, @Nullable String expiryDate, @NotNull String cardHolderName, @NotNull String mac, int cardType, @Nullable byte[] cardSeriNoBytes, @Nullable byte[] ic55Bytes) {
        VibrateHelper.vibrate(owner.getActivity(), 300L);
        // Both counters, retryCount and timeout as named, grow by one on each successful decode.
        // retryCount also grows on each swipe failure in onDecodeError.
        owner.setRetryCount(owner.getRetryCount() + 1);
        owner.setTimeout(owner.getTimeout() + 1);
        String cardSeriNo = "";
        String ic55Data = "";
        // Optional byte arrays are hex-encoded. A null array leaves the empty string, so the JSON
        // keys below always get a value.
        if (cardSeriNoBytes != null) {
            cardSeriNo = Util.BinToHex(cardSeriNoBytes, 0, cardSeriNoBytes.length);
        }
        // The card number is cleared here. For a swipe, the masked PAN is stored as track data
        // further down instead.
        owner.setCardNumber("");

        if (ic55Bytes != null) {
            ic55Data = Util.BinToHex(ic55Bytes, 0, ic55Bytes.length);
        }
        JSONObject object = new JSONObject();
        // All keys here are literal strings and all values are strings, so the catch is not
        // expected to run.
        try {
            object.put("bit55", ic55Data);
            if(expiryDate != null) {
                object.put("5f24", expiryDate);
            } else {
                object.put("5f24", "");
            }
            if(cardSeriNo != null) {
                object.put("5f34", cardSeriNo);
            } else {
                object.put("5f34", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String icInfo = object.toString();
        // toString of a JSONObject yields at least "{}", so this condition holds and the IC info
        // is set on every decode.
        if (!"".equals(icInfo)) {
            owner.setIcInfo(icInfo);
        }

        StringBuffer buffer = new StringBuffer()
                .append("设备型号:" + CSwiperReader.getDeviceName(owner) + "\n"
                        + "系统版本:" + CSwiperReader.getOsVersion(owner) + "\n")
                .append("通讯成功/总数: " + owner.getRetryCount() + "/"
                        + (owner.getErrorCode() + 1) + "\n")
                .append("刷卡成功/总数: " + owner.getTimeout() + "/"
                        + (owner.getErrorCode() + 1) + "\n")
                .append("formatID:" + formatID + "\n")
                .append("ksn:" + ksn + "\n")
                .append("track1Length :" + track1Length + "\n")
                .append("track2Length:" + track2Length + "\n")
                .append("track3Length:" + track3Length + "\n")
                .append("encTracks:" + encTracks + "\n");
        // The encrypted tracks go to the owner's handleTrackData. Two statements later, the masked
        // PAN, not the full PAN, becomes the track data.
        CSwiperReader.handleTrackData(owner, encTracks);
        buffer.append("randomNumber: " + randomNumber + "\n")
                .append("maskedPAN :" + maskedPAN + "\n");
        owner.setTrackData(maskedPAN);
        buffer.append("pan :" + pan + "\n")
                .append("expiryDate:" + expiryDate + "\n")
                .append("cardHolderName : " + cardHolderName + "\n")
                .append("mac: " + mac + "\n")
                .append("cardType: " + cardType + "\n")
                .append("cardSeriNo: " + cardSeriNo + "\n")
                .append("ic55Data: " + ic55Data);
        Log.i("tag", "maskedPAN:" + maskedPAN);
        // Code 2 marks success, the same code Me11EmvHandler uses for its success message.
        owner.sendMessage(2, "您已刷卡成功,请绑定刷卡器");
    }

    @Override
    public void onDecodeError(@NotNull DecodeResult paramDecodeResult) {
        // Every result except a swipe failure calls stopCSwiper first. getSwiper must return
        // non-null on that path.
        if (paramDecodeResult != DecodeResult.DECODE_SWIPE_FAIL) {
            CSwiper cSwiper = CSwiperReader.getSwiper(owner);
            cSwiper.stopCSwiper();
        }
        String message = "设备型号:" + CSwiperReader.getDeviceName(owner) + "\n"
                + "系统版本:" + CSwiperReader.getOsVersion(owner) + "\n";

        // Worked example: after two successful decodes and one swipe failure, retryCount is 3 and
        // timeout is 2.
        if (paramDecodeResult == DecodeResult.DECODE_SWIPE_FAIL) {
            owner.setRetryCount(owner.getRetryCount() + 1);
            message += "通讯成功/总数: " + owner.getRetryCount() + "/"
                    + (owner.getErrorCode() + 1) + "\n"
                    + "刷卡成功/总数: " + owner.getTimeout() + "/"
                    + (owner.getErrorCode() + 1) + "\n";
            owner.sendMessage(1, "请重新刷卡");
        }
        // The CRC, unknown and communication cases only choose the user message. None of them
        // changes a counter.
        if (paramDecodeResult == DecodeResult.DECODE_CRC_ERROR) {
            message += "通讯成功/总数: " + owner.getRetryCount() + "/"
                    + (owner.getErrorCode() + 1) + "\n"
                    + "刷卡成功/总数: " + owner.getTimeout() + "/"
                    + (owner.getErrorCode() + 1) + "\n";
            owner.sendMessage(1, "校验和错误");
        }
        if (paramDecodeResult == DecodeResult.DECODE_UNKNOWN_ERROR) {
            message += "通讯成功/总数: " + owner.getRetryCount() + "/" + (owner.getErrorCode() + 1) + "\n" + "刷卡成功/总数: " + owner.getTimeout() + "/" + (owner.getErrorCode() + 1) + "\n";
            owner.sendMessage(1, "未知错误");
        }
        if (paramDecodeResult == DecodeResult.DECODE_COMM_ERROR) {
            message += "通讯成功/总数: " + owner.getRetryCount() + "/" +
                    (owner.getErrorCode() + 1) + "\n" +
                    "刷卡成功/总数: " + owner.getTimeout() + "/" +
                    (owner.getErrorCode() + 1) + "\n";
            owner.sendMessage(1, "通讯错误");
        }
    }

    @Override
    public void onDecodingStart() {
        this.owner.sendMessage(1, "开始解码");
    }

    @Override
    public void onDevicePlugged() {
        this.owner.sendMessage(1, "设备检测中...");
    }

    @Override
    public void onDeviceUnplugged() {

    }

    @Override
    public void onError(int paramInt, @NotNull String paramString) {
        // The swiper's own error text is shown exactly as given, and the numeric code is not
        // included.
        this.owner.sendMessage(1, paramString);
    }

    @Override
    public void onICResponse(int result, @Nullable byte[] resuiltScript, @Nullable byte[] data) {
        // The script result and the data are hex-encoded for display, and a null array shows as an
        // empty string.
        String resuiltScriptStr = "";
        String dataStr = "";
        if (resuiltScript != null) {
            resuiltScriptStr = Util.BinToHex(resuiltScript, 0, resuiltScript.length);
        }
        if (data != null) {
            dataStr = Util.BinToHex(data, 0, data.length);
        }
        Log.i("tag", "result:"+result);
        this.owner.sendMessage(1, "result:" + result + "\n" + "resuiltScript:" + resuiltScriptStr + "\n" + "data:" + dataStr);
    }

    @Override
    public void onInterrupted() {
        this.owner.sendMessage(1, "操作中断");
    }

    @Override
    public void onNoDeviceDetected() {
        this.owner.sendMessage(1, "未检测到刷卡设备");
    }

    @Override
    public void onTimeout() {
        this.owner.sendMessage(1, "操作超时");
    }

    @Override
    public void onWaitingForCardSwipe() {
        this.owner.sendMessage(1, "请刷卡或者插卡");
    }

    @Override
    public void onWaitingForDevice() {
        this.owner.sendMessage(1, "查找设备中...");
    }
}

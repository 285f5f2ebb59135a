/*
 * Receives the EMV callbacks of a card transaction and reports each outcome to WaterEleCoalPayActy
 * through onCardInfo. Finish, error and fallback each clear the activity's cancel flag, while the
 * PIN, application-selection and confirmation requests are treated as unexpected and cancel the
 * EMV flow. Only the online request carries data onward: it turns track 2 into a compact hex
 * string, packs field 55 with expiry date and sequence number into JSON, stores both on the
 * activity, and posts message 3 with the card number to the activity's payHandler.
 */
package com.quarevel.pay.acty;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.device2.EmvListener;
import com.quarevel.pay.util.VibrateHelper;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EmvTransListener implements EmvListener {
    final WaterEleCoalPayActy payActivity;

    EmvTransListener(WaterEleCoalPayActy payActivity) {
        this.payActivity = payActivity;
    }

    private void resetState() {
    }

    @Override
    public void onEmvFinished(boolean success, com.newland.mtype.module.common.emv.EmvTransInfo info) {
        System.out.println("emv交易结束");
        payActivity.onCardInfo("emv交易结束:");
        payActivity.onCardInfo(">>>>交易完成，卡号:" + info.getCardNo() + ",卡序列号:" + info.getCardSequenceNumber());
        payActivity.resetCancelFlag();
        // Turns lastClickTime from a start timestamp into the elapsed milliseconds in place; a
        // start 2345 ms earlier prints as 2.345s, but the remainder is not zero-padded, so 2045 ms
        // prints as 2.45s.
        payActivity.lastClickTime = System.currentTimeMillis() - payActivity.lastClickTime;
        payActivity.onCardInfo("交易耗时:" + payActivity.lastClickTime / 1000  + "." + payActivity.lastClickTime % 1000 + "s");
    }

    @Override
    public void onError(com.newland.mtype.module.common.emv.EmvTransController controller, Exception ex) {
        System.out.println("emv交易失败");
        payActivity.onCardInfo("emv交易失败");
        payActivity.resetCancelFlag();
    }

    @Override
    public void onFallback(com.newland.mtype.module.common.emv.EmvTransInfo info) {
        System.out.println("交易降级");
        payActivity.onCardInfo("交易降级");
        resetState();
        payActivity.resetCancelFlag();
    }

    @Override
    public void onRequestOnline(com.newland.mtype.module.common.emv.EmvTransController controller, com.newland.mtype.module.common.emv.EmvTransInfo info) throws JSONException {
        System.out.println("开启联机交易");
        String data = Dump.getHexDump(info.getTrack_2_eqv_data());
        Log.i("info", "获取到的解密前的IC二磁道数据:");
        // The hex dump separates bytes with spaces, so they are stripped to get one continuous
        // digit string.
        String replaceData = data.replaceAll(" ", "");
        Log.i("info", "获取到去掉空格的解密前的IC二磁道数据:");
        Log.i("info", "replaceData+ffffffffffff" + replaceData.charAt(replaceData.length() - 1));
        // drop the trailing 'F' padding nibble
        if ('F' == replaceData.charAt(replaceData.length() - 1)) {
            replaceData = replaceData.substring(0,
                    replaceData.length() - 1);
            Log.i("info", "replaceData+fffffafterfffffff");
        }else{
            Log.i("info","replaceData+++++");
        }
        Log.i("info", "截取解密前的IC二磁道数据:");
        // Every uppercase D becomes lowercase d; in track 2 equivalent data that nibble is the
        // separator between card number and expiry.
        String trackData = replaceData.replace("D", "d");
        payActivity.track2Data3 = trackData;
        // The chip path supplies no track 3, so the activity's track 3 is cleared rather than left
        // from an earlier swipe.
        payActivity.track3Data = "";
        payActivity.encryptMode = 0;
        // The activity's static errorCodes2 list is handed to setExternalInfoPackage, and the
        // packed bytes are rendered as a hex string for the bit55 entry.
        String info2 = ISOUtils.hexString(info.setExternalInfoPackage(WaterEleCoalPayActy.errorCodes2).pack());
        System.out.println(">>>>55域打包集合:" + info2);
        // Field 55 data plus card expiry date and card sequence number
        JSONObject jsonAttachedData = new JSONObject();
        jsonAttachedData.put("bit55", info2);
        // Missing expiry or sequence values are stored as empty strings, so the JSON always has
        // both the 5f24 and 5f34 keys.
        if (info.getCardExpirationDate() != null) {
            jsonAttachedData.put("5f24", info.getCardExpirationDate());
        }else{
            jsonAttachedData.put("5f24", "");
        }
        if (info.getCardSequenceNumber() != null) {
            jsonAttachedData.put("5f34", info.getCardSequenceNumber());
        }else{
            jsonAttachedData.put("5f34", "");
        }
        String jsonStr = jsonAttachedData.toString();
        if (jsonStr != null){
            payActivity.icCardData = jsonStr;
        }
        payActivity.cardNo = info.getCardNo();
        // Vibration only happens when a card number was read; the message below is posted either
        // way, possibly with a null obj.
        if (!TextUtils.isEmpty(payActivity.cardNo)) {
            VibrateHelper.vibrate(payActivity, 300L);
        }
        Message message = new Message();
        message.obj = info.getCardNo();
        // What value 3 is how payHandler recognises a completed chip read carrying the card
        // number.
        message.what = 3;
        payActivity.payHandler.sendMessage(message);
    }

    @Override
    public void onRequestPinEntry(EmvTransController controller, EmvTransInfo info) {
        System.out.println("错误的事件返回，不可能要求密码输入");
        payActivity.onCardInfo("错误的事件返回，不可能要求密码输入！");
        controller.cancelEmv();
    }

    @Override
    public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info) {
        System.out.println("错误的事件返回，不可能要求应用选择！");
        payActivity.onCardInfo("错误的事件返回，不可能要求应用选择！");
        controller.cancelEmv();
    }

    @Override
    public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info) {
        payActivity.onCardInfo("错误的事件返回，不可能要求交易确认！");
        controller.cancelEmv();
    }
}

/*
 * Copies the results of an EMV IC-card transaction onto the activity. The track 2 equivalent data
 * is hex-encoded, a trailing 'F' pad is dropped, and 'D' separators become 'd'. Track 3 and the
 * encryption mode are then reset. A JSON object holding the field 55 TLV data, the card expiry and
 * the sequence number becomes icCardData.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import org.json.JSONException;
import org.json.JSONObject;

class IcCardTransactionRunnable implements Runnable {
    final WaterEleCoalPayActy activity;
    final EmvTransInfo transInfo;

    IcCardTransactionRunnable(WaterEleCoalPayActy activity, EmvTransInfo transInfo) {
        this.activity = activity;
        this.transInfo = transInfo;
    }

    public void run() {
        if (null != transInfo.getTrack_2_eqv_data()) {
            String temp = ISOUtils.hexString(transInfo.getTrack_2_eqv_data());
            // Track 2 equivalent data is padded with a final 'F' nibble to fill its last byte, so
            // "1234D56F" is cut to "1234D56" and then becomes "1234d56".
            char lastwords =  temp.charAt(temp.length() - 1);

            if ('F'==lastwords) {
                activity.track2Data3 =  ISOUtils.hexString(transInfo
                        .getTrack_2_eqv_data())
                        .substring(
                                0,
                                ISOUtils.hexString(
                                        transInfo.getTrack_2_eqv_data())
                                        .length() - 1);
                Log.i("info", "replaceData+" + "fffffafter"
                        + "ffffff");
                String replaceData =  activity.track2Data3.replace("D",
                        "d");
                activity.track2Data3 = replaceData;

            } else {
                activity.track2Data3 = ISOUtils.hexString(transInfo
                        .getTrack_2_eqv_data());
                Log.i("info", "replaceData+" + "+++++");
                String replaceData = activity.track2Data3.replace("D",
                        "d");
                activity.track2Data3 = replaceData;
            }

        }
        Log.i("info",
                "传给后台的二磁道信息+" + "fffffafter" + "ffffff");

        activity.encryptMode = 0;
        activity.track3Data = "";

        Log.i("info", "IC卡交易");
        // The transaction info builds the TLV package from WaterEleCoalPayActy.errorCodes2, and
        // its packed bytes are hex-encoded below as bit55.
        TLVPackage tlvp = transInfo.setExternalInfoPackage(WaterEleCoalPayActy.errorCodes2);

        JSONObject jo = new JSONObject();
        try {
            jo.put("bit55", ISOUtils.hexString(tlvp.pack()));
            // A missing expiry or sequence number is written as an empty string, and spaces are
            // removed from present values, so both keys are always put unless put throws.
            if(null!=transInfo.getCardExpirationDate()){
                jo.put("5f24",
                        transInfo.getCardExpirationDate().replaceAll(" ",  ""));
            }else{
                jo.put("5f24", "");
            }

            if(null!=transInfo.getCardSequenceNumber()){
                jo.put("5f34",
                        transInfo.getCardSequenceNumber().replaceAll(
                                " ",  ""));
            }else{
                jo.put("5f34", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ICCardDataString = jo.toString();
        if (!"".equals(ICCardDataString)) {
            activity.icCardData = ICCardDataString;
        }
    }
}

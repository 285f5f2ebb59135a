/*
 * Copies the results of a chip-card read into PbocActivity on the UI thread. The track 2
 * equivalent data becomes a hex string with every 'D' lower-cased. retryCount and emvData are
 * reset, and the card's packed TLV data, expiry date and sequence number are written as a JSON
 * string into emvJson.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EmvInfoRunnable implements Runnable {
    final PbocActivity outer;
    final EmvTransInfo info;

    EmvInfoRunnable(PbocActivity pbocactivity, EmvTransInfo emvTransInfo) {
        this.outer = pbocactivity;
        this.info = emvTransInfo;
    }

    @Override
    public void run() {

        // When the card gives no track 2 data, track2Data keeps its previous value, while the
        // later fields are still reset and rebuilt.
        if (null != info.getTrack_2_eqv_data()) {

            // drop a trailing 'F' padding nibble from the track 2 equivalent data
            if ('F' == ISOUtils.hexString(info.getTrack_2_eqv_data()).charAt(ISOUtils.hexString(info.getTrack_2_eqv_data()).length() - 1)) {
                // For hex 123D4F the last F is cut, giving 123D4, which the replace below turns
                // into 123d4.
                String replaceData = ISOUtils.hexString(info.getTrack_2_eqv_data())
                        .substring(0, ISOUtils.hexString(info.getTrack_2_eqv_data()).length() - 1);
                outer.track2Data = replaceData;
                Log.i("info", "replaceData+fffffafterfffffff");
                outer.track2Data = outer.track2Data.replace("D", "d");

            } else {
                // Without a trailing F the whole hex string is kept and only the D to d
                // replacement applies.
                outer.track2Data = ISOUtils.hexString(info.getTrack_2_eqv_data());
                Log.i("info", "replaceData+++++");
                outer.track2Data = outer.track2Data.replace("D", "d");

            }

        }
        Log.i("info", "传给后台的二磁道信息" + "fffffafterfffffff");

        outer.retryCount = 0;
        outer.emvData = "";

        Log.i("info", "IC卡交易");
        // The static PbocActivity.errorCodes list is passed in, and the packed bytes of the
        // returned TLV package become the bit55 value.
        TLVPackage tlvPackage = info.setExternalInfoPackage(PbocActivity.errorCodes);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bit55", ISOUtils.hexString(tlvPackage.pack()));
            // A missing expiry date or sequence number is sent as an empty string rather than
            // leaving the key out; spaces are stripped from present values.
            if (info.getCardExpirationDate() != null) {
                jsonObject.put("5f24", info.getCardExpirationDate().replaceAll(" ", ""));
            } else {
                jsonObject.put("5f24", "");
            }
            if (info.getCardSequenceNumber() != null) {
                jsonObject.put("5f34", info.getCardSequenceNumber().replaceAll(" ", ""));
            } else {
                jsonObject.put("5f34", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        if (!"".equals(json)) {
            // SetTrackDataRunnable clears emvJson back to empty when a swiped track arrives.
            outer.emvJson = json;
        }
    }


}

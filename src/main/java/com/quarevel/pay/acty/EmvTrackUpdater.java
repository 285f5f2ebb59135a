/*
 * Copies card data from a finished EMV transaction into the activity's shared fields. track2Data2
 * gets the track-2 equivalent data as hex, and icCardData gets a JSON object holding the packed
 * field-55 TLV, the expiry date and the card sequence number. encryType is reset to 0 and
 * track3Data is cleared for this IC card path.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EmvTrackUpdater implements Runnable {
	final IllegalPayActy activity;
	final EmvTransInfo transInfo;

	EmvTrackUpdater(IllegalPayActy activity, EmvTransInfo info) {
		this.activity = activity;
		this.transInfo = info;
	}

	@Override
	public void run() {
		// Null track-2 data leaves track2Data2 unchanged. Only one trailing 'F' is dropped, e.g.
		// "1234D5678F" becomes "1234d5678", while "...FF" would keep one 'F'; 'D' is lowercased
		// either way.
		if (transInfo.getTrack_2_eqv_data() != null) {
			if (('F') == ISOUtils.hexString(transInfo.getTrack_2_eqv_data())
					.charAt(
							ISOUtils.hexString(transInfo.getTrack_2_eqv_data())
									.length() - 1)) {
				activity.track2Data2 = ISOUtils.hexString(
						transInfo.getTrack_2_eqv_data()).substring(
						0,
						ISOUtils.hexString(
								transInfo.getTrack_2_eqv_data()).length() - 1);
				Log.i("info", "replaceData+fffffafterfffffff");
				activity.track2Data2 = activity.track2Data2.replace("D", "d");

			} else {
				activity.track2Data2 = ISOUtils.hexString(transInfo
						.getTrack_2_eqv_data());
				Log.i("info", "replaceData+++++");
				activity.track2Data2 = activity.track2Data2.replace("D", "d");
			}
		}
		Log.i("info", "传给后台的二磁道信息+fffffafterfffffff");
		activity.encryType = 0;
		activity.track3Data = "";

		Log.i("info", "IC卡交易");
		// setExternalInfoPackage with CHANNEL_CODES gives the TLV package whose packed bytes, as
		// hex, become bit55.
		TLVPackage pack = transInfo
				.setExternalInfoPackage(IllegalPayActy.CHANNEL_CODES);
		JSONObject jsonData = new JSONObject();
		try {
			// ic55域
			jsonData.put("bit55", ISOUtils.hexString(pack.pack()));

			// 5F24:IC卡有效期
			if (transInfo.getCardExpirationDate() != null) {
				// Spaces are stripped from the expiry date and sequence number; a null value is
				// stored as an empty string.
				jsonData.put(
						"5f24",
						transInfo.getCardExpirationDate().replaceAll(" ", ""));
			} else {
				jsonData.put("5f24", "");
			}

			// 5F34:IC卡序列号
			if (transInfo.getCardSequenceNumber() != null) {
				jsonData.put("5f34",
						transInfo.getCardSequenceNumber().replaceAll(" ", ""));
			} else {
				jsonData.put("5f34", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String icCardDataStr = jsonData.toString();
		if (!"".equals(icCardDataStr)) {
			activity.icCardData = icCardDataStr;
		}
	}
}

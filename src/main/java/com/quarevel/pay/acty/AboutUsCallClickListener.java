/*
 * Click handler for a dialog button on AboutUsActy that closes the dialog and places a phone call
 * to a service number chosen by AppConfig.channelCode. Each recognised channel code maps to one
 * fixed tel: URI, which is fired as an ACTION_CALL intent from the activity. An unrecognised code
 * closes the dialog and places no call.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quarevel.pay.util.AppConfig;

class AboutUsCallClickListener implements DialogInterface.OnClickListener {
	/**
	 * Activity that owns the dialog; its startActivity launches the call intent, so the listener
	 * must be built with a live activity.
	 */
	final AboutUsActy aboutUsActy;

	
	AboutUsCallClickListener(AboutUsActy aboutUsActy) {
		super();
		this.aboutUsActy = aboutUsActy;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel first so the dialog is gone whether or not a call follows.
		dialog.cancel();
		// Codes are tested top to bottom and the first match wins; for example, code 42 is handled
		// by the branch right after code 21.
		if (AppConfig.channelCode == 1) {
			// ACTION_CALL dials at once without the dialer's confirmation screen, which on Android
			// needs the CALL_PHONE permission.
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0101"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 9) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0102"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 21) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0103"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 42) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0104"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 20) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0105"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 16) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0106"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 36) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0107"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 29) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0108"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 32) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0109"));
			aboutUsActy.startActivity(intent);

		} else if (AppConfig.channelCode == 26) {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel://400-555-0110"));
			aboutUsActy.startActivity(intent);

		}else if(AppConfig.channelCode == 41) {
	    	 Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel://400-555-0111"));
	    	 aboutUsActy.startActivity(intent);
	  
	     }
		 else if (AppConfig.channelCode == 47) {
				Intent intent = new Intent("android.intent.action.CALL",
						Uri.parse("tel://400-555-0112"));
				aboutUsActy.startActivity(intent);

			
			}
		 else if (AppConfig.channelCode == 42) {
				Intent intent = new Intent("android.intent.action.CALL",
						Uri.parse("tel://400-555-0104"));
				aboutUsActy.startActivity(intent);

			
			}
		 else if (AppConfig.channelCode == 23) {
				Intent intent = new Intent("android.intent.action.CALL",
						Uri.parse("tel://400-555-0113"));
				aboutUsActy.startActivity(intent);

			
			}
	}

}

/*
 * Click handler that cancels its dialog, which also fires any cancel listener registered on that
 * dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 简单取消对话框，无额外动作
 */
class SimpleCancelListener implements
		DialogInterface.OnClickListener {
	
	private final UploadLogTask host;
	
	SimpleCancelListener(UploadLogTask host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}

/*
 * Handles the prompt's "否" button: records the refusal in DialogUtil.skipPrompt, then cancels the
 * dialog.
 */
package com.quarevel.pay.util;

import android.content.DialogInterface;

/**
 * 友情提示框“否”按钮的监听对象
 */
final class NoPromptListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.skipPrompt = true;
		dialog.cancel();
	}
}

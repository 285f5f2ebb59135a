package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 设置信息确认Dialog的确定按钮的单击事件处理（这次选好了标记为上传）。
 */
class MarkCardImageUploadedListener implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	MarkCardImageUploadedListener(ConsumeActyHandler host){
		this.host = host;
	}

	/**
	 * Marks the user head slot uploaded (message 11) and disables both view and label against another pick.
	 * Unlike its siblings, it closes the clicked dialog argument directly.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置照片不可用
		host.consumeActy.userIconImageView
				.setBackgroundResource(com.quarevel.pay.R.drawable.img_all);
		// 设置文本
		host.consumeActy.userIconUploadButton.setTextColor(host.consumeActy.getResources()
				.getColor(com.quarevel.pay.R.color.dark_color));
		host.consumeActy.userIconUploadButton.setText("已上传");
		host.consumeActy.userIconImageView.setEnabled(false);
		// 设置文本不可单击
		host.consumeActy.userIconUploadButton.setEnabled(false);

		// 删除确认dialog
		dialog.dismiss();
	}
}

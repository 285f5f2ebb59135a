package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 设置信息确认Dialog的确定按钮的单击事件处理（这次选好了标记为上传）。
 */
class MarkBankImageUploadedListener implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	MarkBankImageUploadedListener(ConsumeActyHandler host){
		this.host = host;
	}
	
	/**
	 * Marks the ID front slot uploaded (message 4). The view and the label are both disabled so they cannot
	 * start another pick. Then uploadDialog on the activity closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置照片不可用
		host.consumeActy.idPositiveImageView
				.setBackgroundResource(com.quarevel.pay.R.drawable.img_all);
		// 设置文本
		host.consumeActy.idPositiveUploadButton.setTextColor(host.consumeActy.getResources()
				.getColor(com.quarevel.pay.R.color.dark_color));
		host.consumeActy.idPositiveUploadButton.setText("已上传");
		// 设置文本不可单击
		host.consumeActy.idPositiveUploadButton.setEnabled(false);
		// 设置照片不可单击
		host.consumeActy.idPositiveImageView.setEnabled(false);
		// 删除确认dialog
		host.consumeActy.uploadDialog.dismiss();
	}
	
}

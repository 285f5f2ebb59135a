package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 设置信息确认Dialog的确定按钮的单击事件处理（这次选好了标记为上传）。
 * @see ConsumeActyHandler
 */
class MarkPhotoUploadedListener implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	MarkPhotoUploadedListener(ConsumeActyHandler host){
		this.host = host;
	}
	
	/**
	 * Marks the bank card front slot uploaded (message 9). Its view and button are both disabled against another
	 * pick. Then uploadDialog on the activity closes, not the clicked argument.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置为不可用
		host.consumeActy.bankPositiveImageView
				.setBackgroundResource(com.quarevel.pay.R.drawable.img_all);
		// 设置文本
		host.consumeActy.bankPositiveUploadButton.setTextColor(host.consumeActy.getResources()
				.getColor(com.quarevel.pay.R.color.dark_color));
		host.consumeActy.bankPositiveUploadButton.setText("已上传");
		// 设置文本不可单击
		host.consumeActy.bankPositiveUploadButton.setEnabled(false);
		// 设置照片不可单击
		host.consumeActy.bankPositiveImageView.setEnabled(false);
		// 删除确认dialog
		host.consumeActy.uploadDialog.dismiss();
	}
	
}

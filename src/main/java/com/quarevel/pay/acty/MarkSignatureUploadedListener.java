package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 设置信息确认Dialog的确定按钮的单击事件处理（这次选好了标记为上传）。
 * @see ConsumeActyHandler
 */
class MarkSignatureUploadedListener implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	MarkSignatureUploadedListener(ConsumeActyHandler host){
		this.host = host;
	}

	/**
	 * Marks the ID back slot uploaded (message 8). Its view and button are both disabled so
	 * neither can start another pick. Then uploadDialog on the activity closes, not the clicked
	 * argument.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置照片不可用
		host.consumeActy.idReverseImageView
				.setBackgroundResource(com.quarevel.pay.R.drawable.img_all);
		// 设置文本
		host.consumeActy.idReverseUploadButton.setTextColor(host.consumeActy.getResources()
				.getColor(com.quarevel.pay.R.color.dark_color));
		host.consumeActy.idReverseUploadButton.setText("已上传");
		// 设置文本不可单击
		host.consumeActy.idReverseUploadButton.setEnabled(false);
		// 设置照片不可单击
		host.consumeActy.idReverseImageView.setEnabled(false);
		// 删除确认dialog
		host.consumeActy.uploadDialog.dismiss();
	}
	
}

/*
 * On confirmation, marks the cash screen's ID back photo slot as uploaded. The image gets the
 * img_all background and the button shows the uploaded label in dark_color. Both are disabled
 * before the pendingDialog field closes.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 设置信息确认Dialog的确定按钮的单击事件处理（这次选好了标记为上传）。
 */
class MarkBackImageUploadedListener implements DialogInterface.OnClickListener {

	final CarryCashHandler host;
	
	MarkBackImageUploadedListener(CarryCashHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置按钮跟图片不可用
		host.activity.idReverseIv
				.setBackgroundResource(com.quarevel.pay.R.drawable.img_all);
		// 设置文本状态
		host.activity.idReverseBtn.setTextColor(host.activity.getResources()
				.getColor(com.quarevel.pay.R.color.dark_color));
		host.activity.idReverseBtn.setText("已上传");
		// 设置可单击与可不可用
		host.activity.idReverseBtn.setEnabled(false);
		// With both views disabled, neither can fire another click for this slot.
		host.activity.idReverseIv.setEnabled(false);
		// 删除确认dialog
		host.activity.pendingDialog.dismiss();
	}

}

/*
 * Reacts to the button on the consume screen's certificate-check dialog. It closes that dialog and
 * reads the card-certification status from the stored check result. It then either opens
 * CarryCashActy with the order time, order number and check result, or shows a notice that
 * documents are under review.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.quarevel.pay.R;

/**
 * 根据证件认证状态进行跳转或提示的事件监听器。
 */
class CardCertStatusListener implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;

	CardCertStatusListener(ConsumeActyHandler host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消验证证书的对话框
		host.consumeActy.carryDialog.dismiss();
		
		// 取得检查结果
		int getIsCardCer = host.consumeActy.carryCheckResult.getIsCardCer();
		if (!TextUtils.isEmpty(String.valueOf(getIsCardCer))) {
			// Statuses 0, 3 and 1 fall through to the same branch, which opens the cash screen,
			// and 2 shows the review notice; any other value only leaves carryDialog closed.
			switch(getIsCardCer) {
			case 0:
			case 3:
			// 跳转到CarryCashActy，并携带订单时间、订单号与检查结果
			case 1:
				Intent intent = new Intent();
				intent.setClass(host.consumeActy, CarryCashActy.class);
				// 传递订单的情况
				intent.putExtra("orderTime", host.consumeActy.transTime);
				intent.putExtra("orderNum", host.consumeActy.orderNum);
				// 传递检查结果交给下个界面处理。
				intent.putExtra("responseCheckVO", host.consumeActy.carryCheckResult);
				host.consumeActy.startActivity(intent);
				break;
			// 证件审核中：显示提示
			case 2:
				AlertDialog.Builder builder = new AlertDialog.Builder(host.consumeActy);
				builder.setIcon(host.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
				builder.setTitle("友情提示");
				builder.setMessage("亲，你的证件信息处于审核中~");
				builder.setPositiveButton(
						"确定", new CancelCertReviewDialogListener(this));
				builder.create();
				builder.show();
				break;
			}
		}
	}

	
}

package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 确定清除事件的监听器。
 */
class ClearIdPhotoFilesListener implements DialogInterface.OnClickListener {

	final ConsumeActyHandler host;
	
	ClearIdPhotoFilesListener(ConsumeActyHandler host){
		this.host = host;
	}
	
	/**
	 * Deletes whichever of the five photo files are present, ignoring each delete result. Then it
	 * resets the certificate id and paging to the first page, as onResume does.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消执行
		dialog.cancel();
		// 删除上传提现的Dialog框
		host.consumeActy.uploadDialog.dismiss();
		// 删除图片文件，不验证结果。
		File bankPositive = (File) host.consumeActy.imageStore.get("idpositiveFile");
		// A missing map entry is skipped, so a partial set of photos is fine.
		if (bankPositive!=null) {
			bankPositive.delete();
			Log.i("info", "删除身份证正面图片，费率版");
		}
		File bankReverse = (File) host.consumeActy.imageStore.get("idreverseFile");
		if (bankReverse!=null) {
			bankReverse.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File idPositive = (File) host.consumeActy.imageStore.get("bankpositiveFile");
		if (idPositive!=null) {
			idPositive.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File idReverse = (File) host.consumeActy.imageStore.get("bankreverseFile");
		if (idReverse!=null) {
			idReverse.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File userPositive = (File) host.consumeActy.imageStore.get("userpositiveFile");
		if (userPositive!=null) {
			userPositive.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		
		// 重置变量状态
		host.consumeActy.cardCertId = null;
		host.consumeActy.pageNo = 1;
		host.consumeActy.pageSize = 6;
		host.consumeActy.isLastPage = false;
		// 三个参数都不为空时重新查询交易记录
		if (!TextUtils.isEmpty(host.consumeActy.userId)
				&& !TextUtils.isEmpty(host.consumeActy.beginTime)
				&& !TextUtils.isEmpty(host.consumeActy.endTime))
		{
			// Reloads only when userId, beginTime and endTime are all non-empty. Otherwise the state
			// is reset but no query begins.
			host.consumeActy.queryFinancialTrades(host.consumeActy.userId, host.consumeActy.beginTime,
					host.consumeActy.endTime, host.consumeActy.pageNo, host.consumeActy.pageSize);
		}
	}

}

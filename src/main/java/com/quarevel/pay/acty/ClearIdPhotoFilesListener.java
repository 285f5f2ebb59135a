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
	 * resets state to step 1, type 6, not uploading, with pendingPhoto cleared.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消执行
		dialog.cancel();
		// 删除清除重传的Dialog框
		host.consumeActy.clearDialog.dismiss();
		// 删除图片文件，不验证结果。
		File bankPositive = (File) host.consumeActy.photoFiles.get("idpositiveFile");
		// A missing map entry is skipped, so a partial set of photos is fine.
		if (bankPositive!=null) {
			bankPositive.delete();
			Log.i("info", "删除身份证正面图片，费率版");
		}
		File bankReverse = (File) host.consumeActy.photoFiles.get("idreverseFile");
		if (bankReverse!=null) {
			bankReverse.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File idPositive = (File) host.consumeActy.photoFiles.get("bankpositiveFile");
		if (idPositive!=null) {
			idPositive.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File idReverse = (File) host.consumeActy.photoFiles.get("bankreverseFile");
		if (idReverse!=null) {
			idReverse.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File userPositive = (File) host.consumeActy.photoFiles.get("userpositiveFile");
		if (userPositive!=null) {
			userPositive.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		
		// 重置变量状态
		host.consumeActy.pendingPhoto = null;
		host.consumeActy.stepIndex = 1;
		host.consumeActy.stepType = 6;
		host.consumeActy.uploading = false;
		// 三个参数都不为空时重新开始上传
		if (!TextUtils.isEmpty(host.consumeActy.orderNo)
				&& !TextUtils.isEmpty(host.consumeActy.mobile)
				&& !TextUtils.isEmpty(host.consumeActy.cardNo))
		{
			// Restarts only when orderNo, mobile and cardNo are all non-empty. Otherwise the state
			// is reset but no upload begins.
			host.consumeActy.startUpload(host.consumeActy.orderNo, host.consumeActy.mobile,
					host.consumeActy.cardNo, host.consumeActy.stepIndex, host.consumeActy.stepType);
		}
	}

}

/*
 * Handles the confirm button of the withdrawal-success dialog. In order, it cancels the dialog,
 * deletes the cached certificate photos, clears the stored certificate id, flags app2 for refresh
 * and starts the home activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.io.File;

/**
 * @ClassName: ClearAndHomeListener
 * @package: com.quarevel.pay.acty
 * @Description: 取现成功后删除缓存的证件图片并返回首页的按钮监听器
 */
class ClearAndHomeListener implements DialogInterface.OnClickListener {
	final CarryCashHandler handler;

	ClearAndHomeListener(CarryCashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelled through the argument because the handler never stores this dialog on the
		// activity.
		dialog.cancel();
		/**
		 * 1-删除缓存的证件图片
		 */
		File file1 = (File) handler.activity.photoCache.get("idpositiveFile");
		if (file1 != null) {
			file1.delete();
			Log.i("info", "删除身份证正面图片，费率版");
		}
		File file2 = (File) handler.activity.photoCache.get("idreverseFile");
		if (file2 != null) {
			file2.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File file3 = (File) handler.activity.photoCache.get("bankpositiveFile");
		if (file3 != null) {
			file3.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File file4 = (File) handler.activity.photoCache.get("bankreverseFile");
		if (file4 != null) {
			file4.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		File file5 = (File) handler.activity.photoCache.get("userpositiveFile");
		if (file5 != null) {
			file5.delete();
			Log.i("info", "删除背正面图片，费率版");
		}
		/**
		 * 2-释放证件ID
		 */
		handler.activity.cardCertId = null;
		/**
		 * 3-设置刷新标记
		 */
		if (handler.activity.app2 != null) {
			handler.activity.app2.setNeedRefresh(true);
		}
		/**
		 * 4-跳转到首页
		 */
		Intent intent = new Intent();
		intent.setClass(handler.activity, PeanutsHomeActy.class);
		handler.activity.startActivity(intent);
	}
}

/*
 * Loading dialog kept in a single static slot: create builds and stores it, and the instance
 * methods act on that stored dialog rather than on the receiver.
 */
package com.quarevel.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quarevel.pay.R;

public class LoadingDialog extends Dialog {

	/**
	 * Shared by all instances; showLoading reuses it if present, and dismissCurrent clears it so
	 * the next show builds a fresh one.
	 */
	private static LoadingDialog current = null;
	
	private Context context = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	
	public static LoadingDialog create(Context context) {
		
		int resId = R.style.CustomProgressDialog;
		current = new LoadingDialog(context, resId);
		current.setContentView(R.layout.progress_round);
		current.getWindow().getAttributes().gravity = Gravity.CENTER;
		return current;
	}

	/**
	 * 设置提示文字
	 */
	public LoadingDialog setMessage(String msg) {
		TextView tv = (TextView) current.findViewById(R.id.tv_loadingmsg);
		if (tv != null) {
			tv.setText(msg);
		}
		return current;
	}

	/**
	 * 隐藏对话框
	 */
	public void dismissCurrent() {
		if (current != null) {
			current.dismiss();
			current.cancel();
			current = null;
		}
	}
	
	/**
	 * 显示对话框
	 */
	public void showLoading(Context context) {
		if (current == null) {
			current = create(context);
			current.setMessage("正在加载...");
		}
		current.show();
	}
}

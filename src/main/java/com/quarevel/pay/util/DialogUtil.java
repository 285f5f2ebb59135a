/*
 * Builds and shows the app's standard Android dialogs and toasts. The progress dialogs cannot be
 * cancelled and are returned for the caller to show and dismiss. The shown dialogs are a logout
 * confirmation, a generic alert and a payment-method prompt, plus a long toast with a custom
 * layout. Button handling is handed to small listener classes in this package. The prompt's "否"
 * listener records the refusal in skipPrompt.
 */
package com.quarevel.pay.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;

public class DialogUtil {
	
	/**
	 * Set true by NoPromptListener when the user declines the payment-method prompt; it starts
	 * false and the shown code never resets it.
	 */
	public static boolean skipPrompt = false;

	/** 创建注册等待框 */
	public static ProgressDialog createRegisterDialog(Context context) {
		ProgressDialog registerDialog = new ProgressDialog(context);
		registerDialog.setMessage("正在注册，请稍后...");
		// Neither touching outside nor the back key closes it, so the caller owns dismissal.
		registerDialog.setCanceledOnTouchOutside(false);
		registerDialog.setCancelable(false);
		return registerDialog;
	}

	/**
	 * 弹出退出登录框
	 */
	public static void showLogoutDialog(Context context,
			final ContextApplication application) {
		String clsName = context.getClass().getSimpleName();
		Builder builder = new Builder(context);
		builder.setTitle(null);
		builder.setMessage(context.getResources().getString(R.string.logout_strg));
		// Confirming dismisses the dialog, exits the app and clears the session data held by the
		// application object; see LogoutConfirmListener.
		builder.setPositiveButton(context.getResources().getString(R.string.sure_strg),
				new LogoutConfirmListener(application));
		builder.setNegativeButton(context.getResources().getString(R.string.cancle_strg),
				new DismissListener());
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	/**
	 * 以自定义布局显示长时提示信息
	 */
	public static void showSwipeToast(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null root ignores the layout root's layout params; the toast shows the
		// view as inflated.
		View view = inflater.inflate(R.layout.dialog_swipe, null);
		TextView textView = (TextView) view.findViewById(R.id.swipe_promot_tv);
		textView.setText(msg);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/** 创建加载数据框 */
	public static ProgressDialog createLoadingDialog(Context context) {
		ProgressDialog loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage(context.getResources().getString(R.string.load_data_str));
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		return loadingDialog;
	}
    /**
     * 定制提示框
     * @param promot 提示内容
     */
	public static void showAlert(Context context,String promot){
		Builder builder = new Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("友情提示");
		builder.setMessage(promot);
		builder.setPositiveButton("确定",
				new CancelListener());
		
		// The dialog created here is discarded. show() builds a new one, which is why the later
		// setCancelable(false) still applies to the dialog shown.
		builder.create();
		builder.setCancelable(false);
		builder.show();
	}

	/** 创建版本检测缓冲框 */
	public static ProgressDialog createVersionCheckDialog(Context context) {
		ProgressDialog versionCheckDialog = new ProgressDialog(context);
		versionCheckDialog.setMessage("版本检测中,请稍候...");
		versionCheckDialog.setCanceledOnTouchOutside(false);
		versionCheckDialog.setCancelable(false);
		return versionCheckDialog;
	}

	/** 显示支付方式提示框 */
	public static void showTypePromptDialog(Context context) {
		Builder builder = new Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("友情提示");
		builder.setMessage(context.getResources().getString(R.string.type_promot));
		// "是" opens MethodOfPayActy and "否" sets skipPrompt. The back key cannot close the dialog.
		builder.setPositiveButton("是",
				new StartMethodOfPayListener(context));
		builder.setNegativeButton("否", new NoPromptListener());
		builder.create();
		builder.setCancelable(false);
		builder.show();
	}

}

package com.quarevel.pay.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.UserLoginActy;

/**
 * 会话失效提示
 */
public class MessageUtil {

	/** 提示会话失效，点击“重新登陆”进入登录界面 */
	public static void showPrompt(final Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.nhl_icon);
		builder.setTitle("友情提示");
		builder.setMessage(msg);
		builder.setPositiveButton("重新登陆", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				context.startActivity(new Intent(context, UserLoginActy.class));
			}
		});
		builder.setCancelable(false);
		builder.show();
	}
}

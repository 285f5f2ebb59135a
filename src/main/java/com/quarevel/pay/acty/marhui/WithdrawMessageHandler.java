/*
 * Receives results from the withdraw screen's background tasks and acts on them on the looper of
 * the thread that created the handler. Message 1 comes from SendSmsTask; 0, 2, 1001 and 1002 come
 * from QueryWithdrawTask; and 1003 comes from AddWithdrawTask, which on success leads to -1.
 * Unknown codes are ignored.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.ViewUtil;

class WithdrawMessageHandler extends Handler {
	final MarhuiWidthDrawActivity activity;

	WithdrawMessageHandler(MarhuiWidthDrawActivity activity1) {
		super();
		activity = activity1;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 1:
			Toast.makeText(activity.context, "成功获取验证码", Toast.LENGTH_SHORT)
					.show();
			// Marks that a code has been sent and starts a countdown on the get-code button,
			// passing along its current trimmed text.
			activity.hasPendingCode = true;
			CountdownButton cdBtn = new CountdownButton(activity.context,
					activity.receiveCodeButton,
					ViewUtil.getTrimmedText(activity.receiveCodeButton));
			cdBtn.startCountdown();
			break;

		case 0:
			activity.clearInputs();
			break;

		case -1:
			Toast.makeText(activity.context, "添加提现成功", Toast.LENGTH_LONG).show();
			break;

		case 1001:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.defaultText);
			// Messages 1001 and 1002 both show the server text saved in defaultText. 1001 leads on
			// to bank card management, while 1002 only closes the screen.
			DialogInterface.OnClickListener listener1 = new BankCardDialogListener(
					this, builder);
			builder.setPositiveButton("确定", listener1);
			AlertDialog dialog1 = builder.create();
			dialog1.show();
			break;

		case 2:
			// Only this exact server text shows the personal info dialog; any other text under
			// codes 2 or 4 shows nothing.
			if (activity.defaultText.equals("用户的个人信息未填写,无法申请提现")) {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
				builder2.setMessage("您的个人信息未填写,无法申请提现");
				DialogInterface.OnClickListener listener2 = new PersonalInfoDialogListener(
						this, builder2);
				builder2.setPositiveButton("确定", listener2);
				AlertDialog dialog2 = builder2.create();
				dialog2.show();
			}
			break;

		case 1003:
			if (msg.obj != null) {
				System.out.println(String.valueOf(msg.obj));
				// Only a message equal to this success text clears the inputs and posts -1 for the
				// success toast. The error code in arg1 is not read.
				if (String.valueOf(msg.obj).equals("添加提现成功")) {
					activity.clearInputs();
					activity.handler.sendEmptyMessage(-1);
				}
			}
			break;

		case 1002:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
			builder3.setMessage(activity.defaultText);
			DialogInterface.OnClickListener listener3 = new FinishDialogListener(
					this, builder3);
			builder3.setPositiveButton("确定", listener3);
			AlertDialog dialog3 = builder3.create();
			dialog3.show();
			break;
		}
	}
}

/*
 * Handles message 1, the feedback submission response that SubmitRequestTask posts, on this
 * handler's thread. It closes the progress dialog, then splits the response into
 * status|payload|checksum. On status "1" it decrypts the payload with acty.requestId, checks the
 * MD5 of the still-encrypted payload against the Base64-decoded checksum, and then parses a
 * BindBankResVO. Each outcome ends in a dialog, and the button listeners receive this handler so
 * they can reach the activity.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BindBankResVO;
/**
 * FeedBackActy的消息handler
 */
class FeedBackHandler extends Handler{

	final FeedBackActy acty;

	FeedBackHandler(FeedBackActy acty) {
		this.acty = acty;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// The progress dialog is dismissed before any parsing, so it closes on every outcome,
			// including malformed responses and exceptions.
			if (acty.progressDialog.isShowing()) {
				acty.progressDialog.dismiss();
			}
			String response = (String) msg.obj;
			// split takes a regex, so the pipe is escaped. Java drops trailing empty strings, so a
			// response like "0|9990|" yields two parts and goes to the raw-text branch.
			String[] res = response.split("\\|");
			if (res.length == 3) {
				try {
					if ("1".equals(res[0])) {
						String result = CryptoUtil.decrypt(res[1],
								acty.requestId);
						Log.i("info", "响应数据为:" + result);
						String s22 = res[2];
						String serverMd5 = new String(Base64.decode(s22
								.getBytes("UTF-8")));
						String localMd5 = Md5Util.md5(res[1]);
						Log.i("info", "md5加密后---->" + localMd5);
						Log.i("info", "服务器返回的MD5-->" + serverMd5);
						if (localMd5.equals(serverMd5)) {
							Gson builder = new Gson();
							BindBankResVO resVO = builder.fromJson(result, BindBankResVO.class);
							// reqCode "0000" shows a dialog that back and outside taps cannot
							// close. Storing it in acty.tipDialog lets GoHomeListener and
							// FeedBackDismissListener dismiss it.
							if ("0000".equals(resVO.getReqCode())) {

								AlertDialog.Builder builder1 = new AlertDialog.Builder(acty);
								builder1.setIcon(acty.getResources().getDrawable(R.drawable.nhl_icon));
								builder1.setTitle("友情提示");
								builder1.setMessage(resVO.getReqMsg()+",去首页?");
								builder1.setPositiveButton("确定",
										new GoHomeListener(this));
								builder1.setNegativeButton("取消",
										new FeedBackDismissListener(this));
								acty.tipDialog = builder1.create();
								acty.tipDialog.setCancelable(false);
								acty.tipDialog.setCanceledOnTouchOutside(false);
								acty.tipDialog.show();
							} else {
								AlertDialog.Builder builder1 = new AlertDialog.Builder(
										acty);
								builder1.setIcon(android.R.drawable.ic_dialog_alert);
								builder1.setTitle("友情提示");
								builder1.setMessage(resVO.getReqMsg());
								builder1.setPositiveButton("确定",
										new FeedBackCancelListener(this));
								builder1.create();
								builder1.show();
							}
						} else {
							// When the checksum does not match, the decrypted text is dropped
							// without being parsed.
							DialogUtil.showAlert(acty, "数据校验失败,请稍后重试");
						}
					} else {
						// 失败
						String errorNo = res[1];
						Log.i("info", "错误代码:" + errorNo);
						String errorMsgo = new String(Base64.decode(res[2]
								.getBytes("UTF-8")), "UTF-8");
						// Error numbers 9990 and 9991 lead to a login prompt kept in
						// acty.confirmDialog, which ReLoginListener2 dismisses after starting
						// UserLoginActy.
						if ("9990".equals(errorNo) || "9991".equals(errorNo)) {
							AlertDialog.Builder builder1 = new AlertDialog.Builder(
									acty);
							builder1.setIcon(acty.getResources().getDrawable(
									R.drawable.nhl_icon));
							builder1.setTitle("友情提示");
							builder1.setMessage(errorMsgo);
							builder1.setPositiveButton("重新登陆",
									new ReLoginListener2(this));
							acty.confirmDialog = builder1.create();
							acty.confirmDialog.setCancelable(false);
							acty.confirmDialog.setCanceledOnTouchOutside(false);
							acty.confirmDialog.show();
						} else {
							DialogUtil.showAlert(acty, errorMsgo);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in decrypting, decoding or parsing still ends in a generic alert
					// here.
					DialogUtil.showAlert(acty, "提交失败,请稍后重试");
				}
			} else {
				// A response that does not split into exactly three parts is shown to the user
				// verbatim.
				AlertDialog.Builder  builder1  = new AlertDialog.Builder(acty);
				builder1.setIcon(android.R.drawable.ic_dialog_alert);
				builder1.setTitle("友情提示");
				builder1.setMessage(response);
				builder1.setPositiveButton("确定",
						new FeedBackMessageCancelListener(this));
				builder1.create();
				builder1.show();
			}
		}
			break;
		default:
			break;
		}
	}
}

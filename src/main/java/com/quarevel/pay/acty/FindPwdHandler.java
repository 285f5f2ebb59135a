/*
 * Turns server responses and countdown ticks for FindUserPwdActy into UI updates on this handler's
 * thread. Messages 1, 2 and 21 carry a raw string of the form status|payload|checksum. On status
 * "1", the payload is decrypted with acty.requestId and accepted only when the MD5 of the
 * encrypted payload equals the Base64-decoded checksum; after that it is parsed with Gson. Message
 * 1 loads the business range list, 2 completes a password reset, and 21 tracks a verification-code
 * request. Message 21 works alongside the countdown that CountdownTask drives through message 100,
 * and these cases share getCodeBtn, countdownTimer and countdownSeconds with the activity.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.BaseResVO;
import com.quarevel.pay.vo.BusinessRangeResVO;
import com.quarevel.pay.vo.UserRegisterResVO;
/**
 * FindUserPwdActy的消息handler
 */
class FindPwdHandler extends Handler{

	final FindUserPwdActy acty;

	FindPwdHandler(FindUserPwdActy acty) {
		this.acty = acty;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
	
			// 加载业务范围数据
			String response = (String) msg.obj;
			// The pipe is escaped because split takes a regex. Trailing empty parts are dropped,
			// so "1|abc|" gives two parts and falls to the raw-message dialog below, as does any
			// response with more than three non-empty fields.
			String[] strData = response.split("\\|");
			if (strData.length == 3) {
				try {
					if ("1".equals(strData[0])) {
						String result = CryptoUtil.decrypt(strData[1],
								acty.requestId);
						Log.i("info", "响应数据为:" + result);
						// 验证接口返回(md5比较，验证接口的真实性)
						String s22 = strData[2];
						String md5 = new String(Base64.decode(s22
								.getBytes("UTF-8")));
						String encryptData = strData[1];
						// The MD5 is taken over the payload as received, before decryption, so the
						// checksum covers the ciphertext and not the JSON.
						String localMd5 = Md5Util.md5(encryptData);
						Log.i("info", "md5加密后---->" + localMd5);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (localMd5.equals(md5)) {
							Gson builder = new Gson();
							// The result is stored on the activity so later code there can read
							// the parsed list. It is assigned before reqCode is checked, so it is
							// set even when the code is not "0000".
							acty.businessRange = builder.fromJson(result, BusinessRangeResVO.class);
							if ("0000".equals(acty.businessRange.getReqCode())) {

								Toast.makeText(
										acty,
										"--->描述:"
												+ acty.businessRange
														.getReqMsg(),
										Toast.LENGTH_LONG).show();
								// 业务范围列表
								if (acty.businessRange.getBusinessRangeList()
										.size() > 0) {
								}
							}
						}
					} else {
						// 失败
						String errorNo = strData[1];
						// A status other than "1" means strData[1] is an error number and
						// strData[2] is the Base64 of a UTF-8 error text.
						Log.i("info", "错误代码:" + errorNo);
						String s22 = strData[2];
						String errorMsgo = new String(Base64.decode(s22
								.getBytes("UTF-8")), "UTF-8");
						Log.i("info", "错误描述:" + errorMsgo);
						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								acty);
						builder1.setIcon(android.R.drawable.ic_dialog_alert);
						builder1.setTitle("友情提示");
						builder1.setMessage(errorMsgo);

						builder1.setPositiveButton("确定",
								new BusinessRangeCancelListener(this));
						builder1.create();
						builder1.show();
					}
				} catch (Exception e) {
					// In cases 1 and 2, a decrypt, decode or parse failure is only printed and no
					// dialog appears.
					e.printStackTrace();
				}
			} else {
				// A response that does not split into exactly three parts is shown verbatim.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(acty);
				builder1.setIcon(android.R.drawable.ic_dialog_alert);
				builder1.setTitle("友情提示");
				builder1.setMessage(response);
				builder1.setPositiveButton("确定", new ErrorCancelListener(this));
				builder1.create();
				builder1.show();
			}
		}
			break;
		case 2: {
			// 找回用户密码
			String response = (String) msg.obj;
			String[] strData = response.split("\\|");
			if (strData.length == 3) {
				try {
					if ("1".equals(strData[0])) {
						String result = CryptoUtil.decrypt(strData[1],
								acty.requestId);
						Log.i("info", "响应数据为:" + result);
						// 验证接口返回(md5比较，验证接口的真实性)
						String s22 = strData[2];
						String md5 = new String(Base64.decode(s22
								.getBytes("UTF-8")));
						String encryptData = strData[1];
						String localMd5 = Md5Util.md5(encryptData);
						Log.i("info", "md5加密后---->" + localMd5);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (localMd5.equals(md5)) {
							Gson builder = new Gson();
							UserRegisterResVO resVO = builder.fromJson(result, UserRegisterResVO.class);
							if ("0000".equals(resVO.getReqCode())) {

								Toast.makeText(acty,
										"--->描述:" + resVO.getReqMsg(),
										Toast.LENGTH_LONG).show();
								if (resVO.getUserId() + "" != null
										&& !"".equals(resVO.getUserId() + "")) {
									Log.i("info",
											"用户id----->" + resVO.getUserId());
									// The id is concatenated with "" so it becomes text. That text
									// is kept in acty.token and passed to showResetSuccessDialog.
									acty.token = resVO.getUserId() + "";
									Log.i("info", "用户Id是不是为空???"
											+ acty.token);
									acty.showResetSuccessDialog(acty,acty.token);
								}
							}
						}
					} else {
						// 失败
						String errorNo = strData[1];
						Log.i("info", "错误代码:" + errorNo);
						String s22 = strData[2];
						String errorMsgo = new String(Base64.decode(s22
								.getBytes("UTF-8")), "UTF-8");
						Log.i("info", "错误描述:" + errorMsgo);
						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								acty);
						builder1.setIcon(android.R.drawable.ic_dialog_alert);
						builder1.setTitle("友情提示");
						builder1.setMessage(errorMsgo);

						builder1.setPositiveButton("确定",
								new ResultCancelListener(this));
						builder1.create();
						builder1.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(acty);
				builder1.setIcon(android.R.drawable.ic_dialog_alert);
				builder1.setTitle("友情提示");
				builder1.setMessage(response);
				builder1.setPositiveButton("确定", new MessageCancelListener(this));
				builder1.create();
				builder1.show();
			}
		}
			break;
		// Verification-code request. The countdown may already be running when this message
		// arrives, so each failure path below cancels the timer (when it is non-null) and restores
		// getCodeBtn's label and enabled state.
		case 21: {
			String response = (String) msg.obj;
			String[] strData = response.split("\\|");
			if (strData.length == 3) {
				try {
					if ("1".equals(strData[0])) {
						// The button is disabled before the payload is checked; the failure paths
						// re-enable it.
						if (true == acty.isCodeSending) {
							Log.i("info", "falsefalsefalse");
							acty.getCodeBtn.setEnabled(false);
						}
						String result = CryptoUtil.decrypt(strData[1],
								acty.requestId);
						Log.i("info", "响应数据为:" + result);
						String s22 = strData[2];
						String serverMd5 = new String(Base64.decode(s22
								.getBytes("UTF-8")));
						String localMd5 = Md5Util.md5(strData[1]);
						Log.i("info", "md5加密后---->" + localMd5);
						Log.i("info", "服务器返回的MD5-->" + serverMd5);
						if (localMd5.equals(serverMd5)) {
							Gson builder = new Gson();
							final BaseResVO resVO = builder.fromJson(result, BaseResVO.class);
							if ("0000".equals(resVO.getReqCode())) {
								// sendingCode records that the server accepted the request. The
								// timer keeps running, and case 100 re-enables the button when it
								// ends.
								acty.sendingCode = true;
							} else {
								if (acty.countdownTimer != null) {
									acty.countdownTimer.cancel();
								}
								acty.getCodeBtn.setText("获取验证码");
								acty.getCodeBtn.setEnabled(true);
								AlertDialog.Builder builder1 = new AlertDialog.Builder(
										acty);
								builder1.setIcon(android.R.drawable.ic_dialog_alert);
								builder1.setTitle("友情提示");
								builder1.setMessage(resVO.getReqMsg());
								builder1.setPositiveButton("确定",
										new VerifyCancelListener(this));
								builder1.create();
								builder1.show();
							}
						}
					} else {
						if (acty.countdownTimer != null) {
							acty.countdownTimer.cancel();
						}
						acty.getCodeBtn.setText("获取验证码");
						acty.getCodeBtn.setEnabled(true);
						String errorNo = strData[1];
						Log.i("info", "错误代码:" + errorNo);
						String s22 = strData[2];
						String errorMsgo = new String(Base64.decode(s22
								.getBytes("UTF-8")), "UTF-8");
						// Error numbers 9990 and 9991 get a dialog that back and outside taps
						// cannot close. It is kept in acty.dialog so FindPwdReLoginListener can
						// dismiss it.
						if ("9990".equals(errorNo) || "9991".equals(errorNo)) {
							AlertDialog.Builder builder1 = new AlertDialog.Builder(
									acty);
							builder1.setIcon(acty.getResources().getDrawable(
									R.drawable.nhl_icon));
							builder1.setTitle("友情提示");
							builder1.setMessage(errorMsgo);
							builder1.setPositiveButton("重新登陆",
									new FindPwdReLoginListener(this));
							acty.dialog = builder1.create();
							acty.dialog.setCancelable(false);
							acty.dialog.setCanceledOnTouchOutside(false);
							acty.dialog.show();
						} else {
							AlertDialog.Builder builder1 = new AlertDialog.Builder(
									acty);
							builder1.setIcon(android.R.drawable.ic_dialog_alert);
							builder1.setTitle("友情提示");
							builder1.setMessage(errorMsgo);
							builder1.setPositiveButton("确定",
									new ErrorDialogCancelListener2(this));
							builder1.create();
							builder1.show();
						}
					}
				} catch (Exception e) {
					// The timer and button are reset here too, so an exception still leaves the
					// user able to request a code again.
					if (acty.countdownTimer != null) {
						acty.countdownTimer.cancel();
					}
					acty.getCodeBtn.setText("获取验证码");
					acty.getCodeBtn.setEnabled(true);
					e.printStackTrace();
				}
			} else {
				if (acty.countdownTimer != null) {
					acty.countdownTimer.cancel();
				}
				acty.getCodeBtn.setText("获取验证码");
				acty.getCodeBtn.setEnabled(true);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(acty);
				builder1.setIcon(android.R.drawable.ic_dialog_alert);
				builder1.setTitle("友情提示");
				builder1.setMessage(response);
				builder1.setPositiveButton("确定",
						new MessageDialogCancelListener(this));
				builder1.create();
				builder1.show();
			}
		}
			break;
		// Tick posted by CountdownTask after it decrements countdownSeconds. For example, starting
		// from 3, the ticks show 2 and then 1. At 0 the timer is cancelled and set to null, so the
		// != null checks above skip it.
		case 100:
			if (acty.countdownSeconds != 0) {
				acty.getCodeBtn.setText("重发(" + acty.countdownSeconds + ")秒后");
			} else {
				acty.getCodeBtn.setText("重新获取");
				acty.countdownTimer.cancel();
				acty.getCodeBtn.setEnabled(true);
				acty.countdownTimer = null;
			}
			break;
		default:
			break;
		}
	}
}

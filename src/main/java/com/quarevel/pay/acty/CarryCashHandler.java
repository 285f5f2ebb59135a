/*
 * Turns server replies, delivered as String message objects, into dialogs on the withdrawal
 * screen. Each handled message code first closes the activity's progress dialog and splits the
 * reply on '|'. A three-part reply with status '1' is decrypted, checked against its MD5 field and
 * parsed as JSON. Any other status is read as an error code and a Base64 message. Codes 4 and 8
 * through 11 parse an upload result and attach a different success listener to each code. Code 12
 * parses the withdrawal result and attaches ClearAndHomeListener. State is shared through the
 * activity's progressDialog, pendingDialog, tempDialog, cardCertId and deviceId fields.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.CarryCashResVO;
import com.quarevel.pay.vo.UploadUserCarryResVO;

/**
 * @ClassName: CarryCashHandler
 * @package: com.quarevel.pay.acty
 * @Description: 取现页面的请求响应消息处理类
 */
class CarryCashHandler extends Handler {
	/**
	 * Back-reference the dialog listeners use, through handler.activity, to reach views, dialogs,
	 * cached photos and the certificate id.
	 */
	final CarryCashActy activity;

	CarryCashHandler(CarryCashActy activity) {
		this.activity = activity;
	}

	/**
	 * msg.obj must be a non-null String for codes 4 and 8 to 12, because the cast and split run
	 * before the try block, so a failure there is not turned into an alert. Codes not listed fall
	 * to default and are ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 处理请求响应
		case 4:
			// The spinner is closed first so it goes away whatever the reply turns out to be,
			// malformed replies included.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			String respLast = (String) msg.obj;
			// split takes a regex, so the pipe is escaped; '1|C|M' gives three parts. split drops
			// trailing empty fields, so '1|C|' gives only two and is shown raw by the else branch.
			String[] respArr = respLast.split("\\|");
			// Only the three-field form is interpreted; every other shape goes to the raw alert at
			// the end of this case.
			if (respArr.length == 3) {
				try {
					// Status '1' marks a payload reply; any other first field means the second
					// field is an error code.
					if ("1".equals(respArr[0])) {
						// The payload is decrypted with the activity's deviceId as key before the
						// checksum is compared, so a decryption failure reaches the catch block
						// first.
						String deCode = CryptoUtil.decrypt(respArr[1],
								activity.deviceId);
						Log.i("info", "响应数据为:" + deCode);
						// The third field is Base64 of the expected checksum text, decoded here
						// with the platform default charset.
						String md5 = new String(Base64.decode(respArr[2]
								.getBytes("UTF-8")));
						// The checksum is taken over the still-encrypted second field, not the
						// decrypted JSON, and compared as an exact string, so both sides must use
						// the same text form and letter case.
						String md5Code = Md5Util.md5(respArr[1]);
						Log.i("info", "md5加密后---->" + md5Code);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (!md5Code.equals(md5)) {
							DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
							// This break leaves the whole switch, so a mismatched reply gets only
							// this alert and its JSON is never parsed.
							break;
						}
						// 请求解码成功
						Gson jb = new Gson();
						// Upload replies for codes 4 and 8 to 11 all map to UploadUserCarryResVO;
						// only reqCode '0000' counts as success, and any other value shows the
						// server's reqMsg.
						UploadUserCarryResVO uucrvo = jb.fromJson(deCode, UploadUserCarryResVO.class);
						if ("0000".equals(uucrvo.getReqCode())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							// The id is kept on the activity as a String, and ClearAndHomeListener
							// resets it to null after a withdrawal succeeds.
							if (!TextUtils.isEmpty(String.valueOf(uucrvo
									.getCardCerId()))) {
								activity.cardCertId = String.valueOf(uucrvo
										.getCardCerId());
							}
							builder.setMessage("证件上传已成功~");
							// Code 4 attaches MarkSlotOneUploadedListener, which marks the
							// id-positive slot as uploaded.
							builder.setPositiveButton("确定",
									new MarkSlotOneUploadedListener(this));
							// Stored on the activity, not kept local, because
							// MarkSlotOneUploadedListener dismisses it through
							// activity.pendingDialog.
							activity.pendingDialog = builder.create();
							// Neither back nor an outside touch can close it, so pressing the
							// button and running its listener is the only way out.
							activity.pendingDialog.setCancelable(false);
							activity.pendingDialog.setCanceledOnTouchOutside(false); 
							activity.pendingDialog.show();
						} else {
							DialogUtil.showAlert(activity, uucrvo.getReqMsg());
						}
					}
					// 返回的报文不是1
					else {
						// In the error form the second field is the error code and the third is a
						// Base64 message in UTF-8.
						String errCode = respArr[1];
						Log.i("info", "错误代码:" + errCode);
						String deErrorMsg = new String(Base64.decode(respArr[2]
								.getBytes("UTF-8")), "UTF-8");
						// Only codes '9990' and '9991' offer the re-login button; every other code
						// shows a plain alert with the decoded message.
						if ("9990".equals(errCode) || "9991".equals(errCode)) {
							AlertDialog.Builder tempBuilder = new AlertDialog.Builder(activity);
							tempBuilder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							tempBuilder.setTitle("友情提示");
							tempBuilder.setMessage(deErrorMsg);
							tempBuilder.setPositiveButton("重新登陆",
									new ReLoginRetryListener(this));
							// Kept on the activity because the re-login listeners dismiss it
							// through activity.tempDialog after starting the login screen.
							activity.tempDialog = tempBuilder.create();
							activity.tempDialog.setCancelable(false);
							activity.tempDialog.setCanceledOnTouchOutside(false); 
							activity.tempDialog.show();
						} else {
							DialogUtil.showAlert(activity, deErrorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析异常，请稍后重试");
				}
			} else {
				// A reply without exactly three fields is shown to the user as it arrived, for
				// example a plain error text.
				DialogUtil.showAlert(activity, respLast);
			}
			break;
		// 处理请求响应
		case 8:
			// Same flow as code 4. Success attaches MarkBackImageUploadedListener, and the
			// re-login codes attach ReLoginNoticeListener.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			} 
			String respLast1 = (String) msg.obj;
			String[] respArr1 = respLast1.split("\\|");
			if (respArr1.length == 3) {
				try {
					if ("1".equals(respArr1[0])) {
						String deCode = CryptoUtil.decrypt(respArr1[1],
								activity.deviceId);
						Log.i("info", "响应数据为:" + deCode);
						String md5 = new String(Base64.decode(respArr1[2]
								.getBytes("UTF-8")));
						String md5Code = Md5Util.md5(respArr1[1]);
						Log.i("info", "md5加密后---->" + md5Code);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (!md5Code.equals(md5)) {
							DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
							break;
						}
						// 请求解码成功
						Gson jb = new Gson();
						UploadUserCarryResVO uucrvo = jb.fromJson(deCode, UploadUserCarryResVO.class);
						if ("0000".equals(uucrvo.getReqCode())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							// Every upload code writes the same activity.cardCertId, so the value
							// from the latest successful upload is the one kept.
							if (!TextUtils.isEmpty(String.valueOf(uucrvo
									.getCardCerId()))) {
								activity.cardCertId = String.valueOf(uucrvo
										.getCardCerId()); 
							}
							builder.setMessage("证件上传已成功~");
							builder.setPositiveButton("确定",
									new MarkBackImageUploadedListener(this));
							activity.pendingDialog = builder.create();
							activity.pendingDialog.setCancelable(false);
							activity.pendingDialog.setCanceledOnTouchOutside(false); 
							activity.pendingDialog.show();
						} else {
							DialogUtil.showAlert(activity, uucrvo.getReqMsg());
						}
					}
					// 返回的报文不是1
					else {
						String errCode = respArr1[1];
						Log.i("info", "错误代码:" + errCode);
						String deErrorMsg = new String(Base64.decode(respArr1[2]
								.getBytes("UTF-8")), "UTF-8");
						if ("9990".equals(errCode) || "9991".equals(errCode)) {
							AlertDialog.Builder tempBuilder = new AlertDialog.Builder(activity);
							tempBuilder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							tempBuilder.setTitle("友情提示");
							tempBuilder.setMessage(deErrorMsg);
							// Re-login for this code goes through ReLoginNoticeListener, the same
							// class code 10 uses.
							tempBuilder.setPositiveButton("重新登陆",
									new ReLoginNoticeListener(this));
							activity.tempDialog = tempBuilder.create();
							activity.tempDialog.setCancelable(false);
							activity.tempDialog.setCanceledOnTouchOutside(false); 
							activity.tempDialog.show();
						} else {
							DialogUtil.showAlert(activity, deErrorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析异常，请稍后重试");
				}
			} else {
				DialogUtil.showAlert(activity, respLast1);
			}
			break;
		// 处理请求响应
		case 9:
			// Same flow as code 4. Success attaches MarkFrontImageUploadedListener, and the
			// re-login codes reuse ReLoginRetryListener as code 4 does.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			} 
			String respLast2 = (String) msg.obj;
			String[] respArr2 = respLast2.split("\\|");
			if (respArr2.length == 3) {
				try {
					if ("1".equals(respArr2[0])) {
						String deCode = CryptoUtil.decrypt(respArr2[1],
								activity.deviceId);
						Log.i("info", "响应数据为:" + deCode);
						String md5 = new String(Base64.decode(respArr2[2]
								.getBytes("UTF-8")));
						String md5Code = Md5Util.md5(respArr2[1]);
						Log.i("info", "md5加密后---->" + md5Code);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (!md5Code.equals(md5)) {
							DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
							break;
						}
						// 请求解码成功
						Gson jb = new Gson();
						UploadUserCarryResVO uucrvo = jb.fromJson(deCode, UploadUserCarryResVO.class);
						if ("0000".equals(uucrvo.getReqCode())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							if (!TextUtils.isEmpty(String.valueOf(uucrvo
									.getCardCerId()))) {
								activity.cardCertId = String.valueOf(uucrvo
										.getCardCerId());
							}
							builder.setMessage("证件上传已成功~");
							builder.setPositiveButton("确定",
									new MarkFrontImageUploadedListener(this));
							activity.pendingDialog = builder.create();
							activity.pendingDialog.setCancelable(false);
							activity.pendingDialog.setCanceledOnTouchOutside(false); 
							activity.pendingDialog.show();
						} else {
							DialogUtil.showAlert(activity, uucrvo.getReqMsg());
						}
					}
					// 返回的报文不是1
					else {
						String errCode = respArr2[1];
						Log.i("info", "错误代码:" + errCode);
						String deErrorMsg = new String(Base64.decode(respArr2[2]
								.getBytes("UTF-8")), "UTF-8");
						if ("9990".equals(errCode) || "9991".equals(errCode)) {
							AlertDialog.Builder tempBuilder = new AlertDialog.Builder(activity);
							tempBuilder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							tempBuilder.setTitle("友情提示");
							tempBuilder.setMessage(deErrorMsg);
							tempBuilder.setPositiveButton("重新登陆",
									new ReLoginRetryListener(this));
							activity.tempDialog = tempBuilder.create();
							activity.tempDialog.setCancelable(false);
							activity.tempDialog.setCanceledOnTouchOutside(false); 
							activity.tempDialog.show();
						} else {
							DialogUtil.showAlert(activity, deErrorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析异常，请稍后重试");
				}
			} else {
				DialogUtil.showAlert(activity, respLast2);
			}
			break;
		// 处理请求响应
		case 10:
			// Same flow again. Success attaches MarkSlotTwoUploadedListener for the bank-reverse
			// slot, and the re-login codes attach ReLoginNoticeListener.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			} 
			String respLast3 = (String) msg.obj;
			String[] respArr3 = respLast3.split("\\|");
			if (respArr3.length == 3) {
				try {
					if ("1".equals(respArr3[0])) {
						String deCode = CryptoUtil.decrypt(respArr3[1],
								activity.deviceId);
						Log.i("info", "响应数据为:" + deCode);
						String md5 = new String(Base64.decode(respArr3[2]
								.getBytes("UTF-8")));
						String md5Code = Md5Util.md5(respArr3[1]);
						Log.i("info", "md5加密后---->" + md5Code);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (!md5Code.equals(md5)) {
							DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
							break;
						}
						// 请求解码成功
						Gson jb = new Gson();
						UploadUserCarryResVO uucrvo = jb.fromJson(deCode, UploadUserCarryResVO.class);
						if ("0000".equals(uucrvo.getReqCode())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							if (!TextUtils.isEmpty(String.valueOf(uucrvo
									.getCardCerId()))) {
								activity.cardCertId = String.valueOf(uucrvo
										.getCardCerId());
							}
							builder.setMessage("证件上传已成功~");
							builder.setPositiveButton("确定",
									new MarkSlotTwoUploadedListener(this));
							// Assigned even though MarkSlotTwoUploadedListener closes the clicked
							// dialog directly and does not read this field.
							activity.pendingDialog = builder.create();
							activity.pendingDialog.setCancelable(false);
							activity.pendingDialog.setCanceledOnTouchOutside(false); 
							activity.pendingDialog.show();
						} else {
							DialogUtil.showAlert(activity, uucrvo.getReqMsg());
						}
					}
					// 返回的报文不是1
					else {
						String errCode = respArr3[1];
						Log.i("info", "错误代码:" + errCode);
						String deErrorMsg = new String(Base64.decode(respArr3[2]
								.getBytes("UTF-8")), "UTF-8");
						if ("9990".equals(errCode) || "9991".equals(errCode)) {
							AlertDialog.Builder tempBuilder = new AlertDialog.Builder(activity);
							tempBuilder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							tempBuilder.setTitle("友情提示");
							tempBuilder.setMessage(deErrorMsg);
							tempBuilder.setPositiveButton("重新登陆",
									new ReLoginNoticeListener(this));
							activity.tempDialog = tempBuilder.create();
							activity.tempDialog.setCancelable(false);
							activity.tempDialog.setCanceledOnTouchOutside(false); 
							activity.tempDialog.show();
						} else {
							DialogUtil.showAlert(activity, deErrorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析异常，请稍后重试");
				}

			} else {
				DialogUtil.showAlert(activity, respLast3);
			}
			break;
		// 处理请求响应
		case 11:
			// Same flow. Success attaches MarkSlotThreeUploadedListener for the user-head slot,
			// and the re-login codes attach ReLoginCodeListener.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			} 
			String respLast4 = (String) msg.obj;
			String[] respArr4 = respLast4.split("\\|");
			if (respArr4.length == 3) {
				try {
					if ("1".equals(respArr4[0])) {
						String deCode = CryptoUtil.decrypt(respArr4[1],
								activity.deviceId);
						Log.i("info", "响应数据为:" + deCode);
						String md5 = new String(Base64.decode(respArr4[2]
								.getBytes("UTF-8")));
						String md5Code = Md5Util.md5(respArr4[1]);
						Log.i("info", "md5加密后---->" + md5Code);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (!md5Code.equals(md5)) {
							DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
							break;
						}
						// 请求解码成功
						Gson jb = new Gson();
						UploadUserCarryResVO uucrvo = jb.fromJson(deCode, UploadUserCarryResVO.class);
						if ("0000".equals(uucrvo.getReqCode())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							if (!TextUtils.isEmpty(String.valueOf(uucrvo
									.getCardCerId()))) {
								activity.cardCertId = String.valueOf(uucrvo
										.getCardCerId());
							}
							builder.setMessage("证件上传已成功~");
							builder.setPositiveButton("确定",
									new MarkSlotThreeUploadedListener(this));
							// MarkSlotThreeUploadedListener later reads this field to dismiss the
							// dialog, so it must be assigned before show.
							activity.pendingDialog = builder.create();
							activity.pendingDialog.setCancelable(false);
							activity.pendingDialog.setCanceledOnTouchOutside(false); 
							activity.pendingDialog.show();
						} else {
							DialogUtil.showAlert(activity, uucrvo.getReqMsg());
						}
					}
					// 返回的报文不是1
					else {
						String errCode = respArr4[1];
						Log.i("info", "错误代码:" + errCode);
						String deErrorMsg = new String(Base64.decode(respArr4[2]
								.getBytes("UTF-8")), "UTF-8");
						if ("9990".equals(errCode) || "9991".equals(errCode)) {
							AlertDialog.Builder tempBuilder = new AlertDialog.Builder(activity);
							tempBuilder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							tempBuilder.setTitle("友情提示");
							tempBuilder.setMessage(deErrorMsg);
							tempBuilder.setPositiveButton("重新登陆",
									new ReLoginCodeListener(this));
							activity.tempDialog = tempBuilder.create();
							activity.tempDialog.setCancelable(false);
							activity.tempDialog.setCanceledOnTouchOutside(false); 
							activity.tempDialog.show();
						} else {
							DialogUtil.showAlert(activity, deErrorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析异常，请稍后重试");
				}
			} else {
				DialogUtil.showAlert(activity, respLast4);
			}
			break;
		// 处理取现请求响应
		case 12:
			// Withdrawal result. It uses the same pipe format, decryption and checksum as the
			// upload codes, but the JSON maps to CarryCashResVO and success leads to
			// ClearAndHomeListener.
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			} 
			String respLast5 = (String) msg.obj;
			String[] respArr5 = respLast5.split("\\|");
			if (respArr5.length == 3) {
				try {
					if ("1".equals(respArr5[0])) {
						String deCode = CryptoUtil.decrypt(respArr5[1],
								activity.deviceId);
						Log.i("info", "响应数据为:" + deCode);
						String md5 = new String(Base64.decode(respArr5[2]
								.getBytes("UTF-8")));
						String md5Code = Md5Util.md5(respArr5[1]);
						Log.i("info", "md5加密后---->" + md5Code);
						Log.i("info", "服务器返回的MD5-->" + md5);
						if (!md5Code.equals(md5)) {
							DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
							break;
						}
						// 请求解码成功
						Gson jb = new Gson();
						CarryCashResVO crvo = jb.fromJson(deCode, CarryCashResVO.class);
						// On '0000' the server's reqMsg itself becomes the dialog text, rather
						// than a fixed success string as the upload codes use.
						if ("0000".equals(crvo.getReqCode())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							// This success dialog uses the platform alert icon and is not stored
							// on the activity; ClearAndHomeListener closes it through the dialog
							// argument it receives.
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setMessage(crvo.getReqMsg());
							builder.setPositiveButton("确定", new ClearAndHomeListener(this));
							builder.create();
							// setCancelable(false) on the builder keeps back from closing the
							// shown dialog, so the user must press the button that clears photos
							// and goes home.
							builder.setCancelable(false);
							builder.show();
						} else {
							DialogUtil.showAlert(activity, crvo.getReqMsg());
						}
					}
					// 返回的报文不是1
					else {
						String errCode = respArr5[1];
						Log.i("info", "错误代码:" + errCode);
						String deErrorMsg = new String(Base64.decode(respArr5[2]
								.getBytes("UTF-8")), "UTF-8");
						if ("9990".equals(errCode) || "9991".equals(errCode)) {
							AlertDialog.Builder tempBuilder = new AlertDialog.Builder(activity);
							tempBuilder.setIcon(activity.getResources()
									.getDrawable(R.drawable.nhl_icon));
							tempBuilder.setTitle("友情提示");
							tempBuilder.setMessage(deErrorMsg);
							// Re-login after a withdrawal attempt goes through
							// ReLoginErrorListener.
							tempBuilder.setPositiveButton("重新登陆",
									new ReLoginErrorListener(this));
							activity.tempDialog = tempBuilder.create();
							activity.tempDialog.setCancelable(false);
							activity.tempDialog.setCanceledOnTouchOutside(false); 
							activity.tempDialog.show();
						} else {
							DialogUtil.showAlert(activity, deErrorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析异常，请稍后重试");
				}
			} else {
				// Malformed withdrawal replies are also shown raw, as for the upload codes.
				DialogUtil.showAlert(activity, respLast5);
			}
			break;
		default:
			break;
		}

	}

}

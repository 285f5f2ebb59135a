/*
 * Handles the two reply messages posted to this handler on its Looper thread: what 1 from
 * FixedMobileQueryTask and what 2 from FaceQueryTask. Each reply is a pipe-separated string of
 * status, payload and a Base64 field. On success status the payload is decrypted with the
 * activity's deviceKey, checked against the decoded MD5, parsed with Gson, and opens either
 * PhonePayActy (what 1) or the face-value dialog (what 2). Failure statuses show a toast, or a
 * relogin dialog kept in activity.spareDialog for the relogin listeners to dismiss.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.FaceResVO;
import com.quarevel.pay.vo.FixedMobileResVO;

class PhoneChargeHandler extends Handler {

	final PhoneChargeActy activity;

	PhoneChargeHandler(PhoneChargeActy activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 1 and 2 are handled; other messages are ignored.
		switch (msg.what) {
			case 1:
				// Closed before any result UI, whether or not the reply parses.
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				// msg.obj must be a non-null String; the cast and split run outside the try, so a
				// null or other type throws out of handleMessage.
				String result = (String) msg.obj;
				// Splits on a literal pipe; "1|data|sig" gives three parts, while trailing empty
				// fields are dropped, so "1|data|" gives two and lands in the else branch.
				String[] res = result.split("\\|");
				if (res.length == 3) {
					try {
						// Status "1" takes the success path; any other first field is read as an
						// error code plus a Base64 message.
						if ("1".equals(res[0])) {
							// 先解密
							String day = res[1];
							String info = CryptoUtil.decrypt(day, activity.deviceKey);
							Log.i("info", "响应数据为:" + info);
							String md5 = new String(((Base64.decode(res[2]
									.getBytes("UTF-8")))));
							// 对响应数据md5加密
							String md5Local = Md5Util.md5(res[1]);
							Log.i("info", "md5加密后---->" + md5Local);
							Log.i("info", "服务器返回的MD5-->" + md5);
							// 验证数据的真实性
							if (md5Local.equals(md5)) {
								Gson json = new Gson();
								FixedMobileResVO query = json.fromJson(info, FixedMobileResVO.class);
								// reqCode 0000 with status 1 starts PhonePayActy carrying the
								// selections held on the activity.
								if ("0000".equals(query.getReqCode())) {
									if ("1".equals(query.getStatus())
											) {
										Intent intent = new Intent(
												activity,
												PhonePayActy.class);
										intent.putExtra("merchantId",
												activity.operatorIndex);
										intent.putExtra("phoneNum",
												activity.phoneNumber);
										// phoneSum is parsed as an int, so an amount such as
										// "10.5" throws NumberFormatException and ends in the
										// parse-failure toast.
										intent.putExtra("phoneSum",
												Integer.parseInt(activity.amount));
										intent.putExtra("tradeId",
												activity.chargeTypeIndex);
										intent.putExtra("faceValue",
												activity.faceValue);
										intent.putExtra("transTerminalId",
												activity.deviceCode);
										intent.putExtra("tradeType",
												activity.chargeTypeName);
										activity.startActivity(intent);
									} else {
										ViewUtil.showToast(
												activity,
												query.getErrorMsg());

									}
								} else {
									// A verified reply with a reqCode other than 0000 shows its
									// reqMsg in an alert whose button only cancels.
									AlertDialog.Builder builder = new AlertDialog.Builder(
											activity);
									builder.setIcon(android.R.drawable.ic_dialog_alert);
									builder.setTitle("友情提示");
									builder.setMessage(query.getReqMsg());
									builder.setPositiveButton("确定",
											new ChargeSuccessCancelListener(this));
									builder.create();
									builder.show();
								}
							} else {
								ViewUtil.showToast(activity, "数据校验失败");
							}
						} else { // 请求失败
							String code = res[1];
							Log.i("info", "错误代码:" + code);
							String info = new String(
									(Base64.decode(res[2]
											.getBytes("UTF-8"))),
									"UTF-8");
							// Codes 9990 and 9991 open a dialog that cannot be cancelled by back
							// or outside touch; it is stored in spareDialog so
							// ChargeReloginListener can dismiss it after starting login.
							if ("9990".equals(code)
									|| "9991".equals(code)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setIcon(activity.getResources().getDrawable(
										R.drawable.nhl_icon));
								builder.setTitle("友情提示");
								builder.setMessage(info);
								builder.setPositiveButton("重新登陆",
										new ChargeReloginListener(this));
								activity.spareDialog = builder.create();
								activity.spareDialog.setCancelable(false);
								activity.spareDialog.setCanceledOnTouchOutside(false);
								activity.spareDialog.show();
							} else {
								// Any other error code shows its decoded message as a toast.
								ViewUtil.showToast(activity, info);
							}
						}
					} catch (Exception e) {
						// Decryption, Base64, charset, Gson and number failures all end here with
						// one generic toast.
						e.printStackTrace();
						ViewUtil.showToast(activity, "数据解析失败");
					}
				} else {
					// A reply without exactly three fields is shown verbatim in an alert.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setTitle("友情提示");
					builder.setMessage(result);
					builder.setPositiveButton("确定",
							new ChargeMessageCancelListener(this));
					builder.create();
					builder.show();
				}
				break;
			// Same protocol as case 1, but the parsed FaceResVO goes to showFaceValueDialog on
			// reqCode 0000, with no status check.
			case 2:
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				String msgday = (String) msg.obj;
				String[] binddata = msgday.split("\\|");
				if (binddata.length == 3) {
					try {
						if ("1".equals(binddata[0])) {
							// 先解密
							String day = binddata[1];
							String info = CryptoUtil.decrypt(day, activity.deviceKey);
							Log.i("info", "响应数据为:" + info);
							String md5 = new String(((Base64.decode(binddata[2]
									.getBytes("UTF-8")))));
							// 对响应数据md5加密
							String md5Local = Md5Util.md5(binddata[1]);
							Log.i("info", "md5加密后---->" + md5Local);
							Log.i("info", "服务器返回的MD5-->" + md5);
							// 验证数据的真实性
							if (md5Local.equals(md5)) {
								Gson json = new Gson();
								FaceResVO query = json.fromJson(info, FaceResVO.class);
								if ("0000".equals(query
										.getReqCode())) {
									activity.showFaceValueDialog(query);
								} else {
									AlertDialog.Builder builder = new AlertDialog.Builder(
											activity);
									builder.setIcon(android.R.drawable.ic_dialog_alert);
									builder.setTitle("友情提示");
									builder.setMessage(query.getReqMsg());
									builder.setPositiveButton("确定",
											new FaceQueryCancelListener(this));
									builder.create();
									builder.show();
								}
							} else {
								ViewUtil.showToast(activity, "数据校验失败");
							}
						} else { // 请求失败
							String code = binddata[1];
							Log.i("info", "错误代码:" + code);
							String info = new String(
									(Base64.decode(binddata[2]
											.getBytes("UTF-8"))),
									"UTF-8");
							// Relogin here uses FaceQueryReloginListener, which likewise dismisses
							// spareDialog.
							if ("9990".equals(code)
									|| "9991".equals(code)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setIcon(activity.getResources().getDrawable(
										R.drawable.nhl_icon));
								builder.setTitle("友情提示");
								builder.setMessage(info);
								builder.setPositiveButton("重新登陆",
										new FaceQueryReloginListener(this));
								activity.spareDialog = builder.create();
								activity.spareDialog.setCancelable(false);
								activity.spareDialog.setCanceledOnTouchOutside(false);
								activity.spareDialog.show();
							} else {
								ViewUtil.showToast(activity, info);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						ViewUtil.showToast(activity, "数据解析失败");
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setTitle("友情提示");
					builder.setMessage(msgday);
					builder.setPositiveButton("确定",
							new FaceQueryMessageCancelListener(this));
					builder.create();
					builder.show();
				}
				break;
		}
	}
}

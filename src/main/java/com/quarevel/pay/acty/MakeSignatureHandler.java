/*
 * Handles the three server replies of the signature-and-collect screen, each a '|'-separated
 * string in msg.obj: code 1 for the signature upload, 2 for the receive-money call and 3 for a
 * rejection. A reply whose first field is '1' carries ciphertext. That ciphertext is decrypted
 * with the activity's session token and used only when the MD5 of the ciphertext equals the
 * Base64-decoded third field. A successful upload stores the returned signature path on the
 * activity's pending receive-money request and hands that request to sendReceiveMoney. Codes 9990
 * and 9991 lead to a relogin dialog, and most other failures show a non-cancelable alert whose
 * button returns to the home screen.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.CancelUserResVO;
import com.quarevel.pay.vo.PicSingatureResVO;
import com.quarevel.pay.vo.ReceiverMoneyResVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;

/**
 * 收钱签名界面的消息处理 .
 */
class MakeSignatureHandler extends Handler {

	/**
	 * Owning screen. Its progressDialog, sessionToken, receiveMoneyVO, userLoginVO and dialog
	 * fields are read and written here, and every listener created below reaches the activity
	 * through this field.
	 */
	final MakeSignatureActy activity;

	MakeSignatureHandler(MakeSignatureActy activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:// 上传签名返回
			// A dialog that is null or already hidden is skipped, so this step does not fail when
			// no progress dialog was shown.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			String uploadResult = (String) msg.obj;
			// split takes a regex, so the bar is escaped. '1|cipher|sig' gives three parts.
			// Trailing empty fields are dropped, so '1|cipher|' gives two parts and falls to the
			// raw-text branch at the end of this case.
			String[] resArray = uploadResult.split("\\|");
			if (resArray.length == 3) {
				try {
					if ("1".equals(resArray[0])) {
						/** 解密返回的信息 */
						String resContent = CryptoUtil.decrypt(resArray[1], activity.sessionToken);
						Log.i("info", "响应数据1为:" + resContent);
						/** 接收到服务器的md5进行校验 */
						String resSign = new String(Base64.decode(resArray[2].getBytes("UTF-8")));
						String encryptContent = Md5Util.md5(resArray[1]);
						Log.i("info", "md5加密后---->" + encryptContent);
						Log.i("info", "服务器返回的MD5-->" + resSign);
						if (encryptContent.equals(resSign)) {
							Gson jsonBuilder = new Gson();
							PicSingatureResVO responseVO = jsonBuilder.fromJson(resContent, PicSingatureResVO.class);
							Log.i("info", "responseVO-->" + responseVO);
							// '0000' is the only success code. Empty content makes Gson return
							// null, so the getter throws and the catch below shows the failure
							// dialog.
							if ("0000".equals(responseVO.getReqCode())) {
								// Clears the flag that SignatureCallback checks before uploading,
								// so a later signature prompts the user instead of uploading until
								// the flag is set again.
								MakeSignatureActy.contextApplication.setSwipeDone(false);
								/** 上传签名成功之后再做调用收钱接口 */
								if (activity.receiveMoneyVO != null) {
									String signatureCode = responseVO.getSignaturePath();
									// An empty path leaves the signature path already on the
									// request unchanged.
									if(!TextUtils.isEmpty(signatureCode)){
										activity.receiveMoneyVO.setSignaturePath(signatureCode);
									}
									activity.sendReceiveMoney(activity.receiveMoneyVO);
								}
							} else {// 应答错误
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setIcon(android.R.drawable.ic_dialog_alert);
								builder.setTitle("友情提示");
								builder.setCancelable(false);
								builder.setMessage(responseVO.getReqMsg());
								builder.setPositiveButton("确定", new CancelGoHomeListener(MakeSignatureHandler.this));
								builder.create();
								builder.show();
							}

						} else {
							// On a checksum mismatch the decrypted content is discarded and the
							// user is sent home.
							showFailDialog("数据校验失败", new FailGoHomeListener(MakeSignatureHandler.this));
						}

					} else {
						/** 返回错误代码和错误信息 */
						String code = resArray[1];
						Log.i("info", "错误代码:" + code);
						// Decoded as UTF-8 so the server's message text can be shown directly as
						// the dialog message.
						String message = new String(Base64.decode(resArray[2].getBytes("UTF-8")), "UTF-8");
						// Both codes send the user to log in again. The dialog is kept in
						// activity.dialog because ReloginListener dismisses it through that field.
						if ("9990".equals(code)
								|| "9991".equals(code)) {
							/** 弹出对话框，并跳转到登陆界面 */
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(message);
							builder.setPositiveButton("重新登陆", new ReloginListener(MakeSignatureHandler.this));
							activity.dialog = builder.create();
							// Cancel and outside touch are turned off after create, so the relogin
							// button is the only way out.
							activity.dialog.setCancelable(false);
							activity.dialog.setCanceledOnTouchOutside(false);
							activity.dialog.show();
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setCancelable(false);
							builder.setMessage(message);
							builder.setPositiveButton("确定", new ErrorGoHomeListener(MakeSignatureHandler.this));
							builder.create();
							builder.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from decryption, Base64, the charset or JSON parsing ends in
					// this generic dialog, which returns home.
					showFailDialog("数据处理失败", new FailGoHomeListener(MakeSignatureHandler.this));
				}
			} else {
				// 返回错误
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				// A reply without exactly three fields is not in the encrypted format, so the
				// whole raw string becomes the message.
				builder.setMessage(uploadResult);
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new FailGoHomeListener(MakeSignatureHandler.this));
				builder.create();
				builder.show();
			}
			break;
		case 2:// 收钱方获取支付返回
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			String response2 = (String) msg.obj;
			String[] select_resArray = response2.split("\\|");
			if (select_resArray.length == 3) {
				try {
					if ("1".equals(select_resArray[0])) {
						/** 解密返回的信息 */
						String resContent = CryptoUtil.decrypt(select_resArray[1], activity.sessionToken);
						Log.i("info", "响应数据2为:" + resContent);
						/** 接收到服务器的md5进行校验 */
						String resSign = new String(Base64.decode(select_resArray[2].getBytes("UTF-8")));
						String encryptContent = Md5Util.md5(select_resArray[1]);
						Log.i("info", "md5加密后---->" + encryptContent);
						Log.i("info", "服务器返回的MD5-->" + resSign);
						if (encryptContent.equals(resSign)) {
							Gson jsonBuilder = new Gson();
							ReceiverMoneyResVO receverResVO = jsonBuilder.fromJson(resContent, ReceiverMoneyResVO.class);
							// '0000' means the payment succeeded. The reply is stored on the
							// application object before TradeDetailActy starts.
							if ("0000".equals(receverResVO.getReqCode())) {
								// 交易成功
								/** 存储收钱接口的返回信息 */
								DialogUtil.showAlert(activity, receverResVO.getReqMsg());
								MakeSignatureActy.contextApplication.setReceiverMoney(receverResVO);
								Intent intent = new Intent(activity, TradeDetailActy.class);
								activity.startActivity(intent);
							} else {
								// 交易失败
								HashMap<String, String> map = new HashMap<String, String>();
								JSONObject obj = new JSONObject();

								// JSONObject.put can throw JSONException, and the catch below
								// turns that into the failure dialog.
								obj.put("phoneNumber", activity.userLoginVO.getMobile());

								obj.put("errorNo", receverResVO.getReqCode());

								obj.put("desc", receverResVO.getReqMsg());

								map.put("FailMes", obj.toString());

								AnalyticsAgent.onEvent(activity, "dealFail", map);

								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setIcon(android.R.drawable.ic_dialog_alert);
								builder.setTitle("友情提示");
								builder.setCancelable(false);
								builder.setMessage(receverResVO.getReqMsg());
								builder.setPositiveButton("确定", new DismissGoHomeListener(MakeSignatureHandler.this));
								builder.create();
								builder.show();
							}
						}
					} else {
						/** 返回错误代码和错误信息 */
						String code = select_resArray[1];
						Log.i("info", "错误代码:" + code);
						String message = new String(Base64.decode(select_resArray[2].getBytes("UTF-8")), "UTF-8");
						// These are the same relogin codes as in case 1, but ReloginFinishListener
						// also finishes this screen.
						if ("9990".equals(code)
								|| "9991".equals(code)) {
							/** 弹出对话框，并跳转到登陆界面 */
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(message);
							builder.setPositiveButton("重新登陆", new ReloginFinishListener(MakeSignatureHandler.this));
							activity.dialog = builder.create();
							activity.dialog.setCancelable(false);
							activity.dialog.setCanceledOnTouchOutside(false);
							activity.dialog.show();
						} else {
							// Code 9992 is handled by role. When isFlag is 'receiver' the request
							// is resent with a new order id, and otherwise an alert leads home.
							if ("9992".equals(code)) {
								if ("receiver".equals(activity.receiveMoneyVO.getIsFlag())) {
									// 收钱方收钱，重新生成商户订单号
									if (activity.receiveMoneyVO != null && activity.userLoginVO != null) {
										String phoneNum = activity.userLoginVO.getMobile();
										Log.i("info", phoneNum + "phoneNum--->");
										if (!TextUtils.isEmpty(phoneNum)) {
											// The new id is a 17-digit millisecond timestamp
											// followed by the last six characters of the mobile
											// number, 23 characters in all. A number shorter than
											// six characters makes substring throw, and the catch
											// shows the failure dialog.
											String dateStr = phoneNum.substring(phoneNum.length() - 6);
											SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
											String dateStrgId = format.format(new Date()) + dateStr;
											Log.i("info", dateStrgId + "dateStrgId");
											// The old id moves into orgMerchantOrderId before
											// being replaced, so the resent request carries both
											// ids.
											activity.receiveMoneyVO.setOrgMerchantOrderId(activity.receiveMoneyVO.getMerchantOrderId());
											activity.receiveMoneyVO.setMerchantOrderId(dateStrgId);
											activity.sendReceiveMoney(activity.receiveMoneyVO);
										}
									}
								} else {
									// 付款方收钱
									AlertDialog.Builder builder = new AlertDialog.Builder(activity);
									builder.setIcon(android.R.drawable.ic_dialog_alert);
									builder.setTitle("友情提示");
									builder.setMessage(message);
									builder.setCancelable(false);
									builder.setPositiveButton("确定", new ReceiverErrorHomeListener(MakeSignatureHandler.this));
									builder.create();
									builder.show();
								}
							} else {
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setIcon(android.R.drawable.ic_dialog_alert);
								builder.setTitle("友情提示");
								builder.setMessage(message);
								builder.setCancelable(false);
								// Any other error code shows the decoded message, and the button
								// returns home.
								builder.setPositiveButton("确定", new ReceiverFailHomeListener(
										MakeSignatureHandler.this));
								builder.create();
								builder.show();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Failures in this case go home through MessageHomeListener, which opens the
					// same home screen as FailGoHomeListener.
					showFailDialog("数据处理失败", new MessageHomeListener(MakeSignatureHandler.this));
				}
			} else {
				// 返回错误
				if ("receiver".equals(activity.receiveMoneyVO.getIsFlag())) {
					// 收钱方收钱
					if (activity.receiveMoneyVO != null && activity.userLoginVO != null) {
						String phoneNum = activity.userLoginVO.getMobile();
						if (!TextUtils.isEmpty(phoneNum)) {
							Log.i("info", phoneNum + "phoneNum--->");
							String dateStr = phoneNum.substring(phoneNum.length() - 6);
							SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
							String dateStrgId = format.format(new Date()) + dateStr;
							Log.i("info", dateStrgId + "dateStrgId");
							activity.receiveMoneyVO.setOrgMerchantOrderId(activity.receiveMoneyVO.getMerchantOrderId());
							activity.receiveMoneyVO.setMerchantOrderId(dateStrgId);
						}
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(response2);
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new MessageHomeListener(MakeSignatureHandler.this));
				builder.create();
				builder.show();
			}
			break;
		case 3:// 驳回
			String response3 = (String) msg.obj;
			// Parsed and checked the same way as cases 1 and 2. Exceptions here are only printed.
			String[] select_cancel_resArray = response3.split("\\|");
			if (select_cancel_resArray.length == 3) {
				try {
					if ("1".equals(select_cancel_resArray[0])) {
						/** 解密返回的信息 */
						String resContent = CryptoUtil.decrypt(select_cancel_resArray[1], activity.sessionToken);
						Log.i("info", "响应数据3为:" + resContent);
						/** 接收到服务器的md5进行校验 */
						String resSign = new String(Base64.decode(select_cancel_resArray[2].getBytes("UTF-8")));
						String encryptContent = Md5Util.md5(select_cancel_resArray[1]);
						Log.i("info", "md5加密后---->" + encryptContent);
						Log.i("info", "服务器返回的MD5-->" + resSign);
						if (encryptContent.equals(resSign)) {
							Gson jsonBuilder = new Gson();
							CancelUserResVO cancelResVO = jsonBuilder.fromJson(resContent, CancelUserResVO.class);
							if ("0000".equals(cancelResVO.getReqCode())) {

							}
						}
					} else {
						/** 错误代码 */
						String code = select_cancel_resArray[1];
						Log.i("info", "错误代码:" + code);
						String message = new String(Base64.decode(select_cancel_resArray[2].getBytes("UTF-8")), "UTF-8");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Shared non-cancelable alert for checksum and exception failures. The caller chooses the
	 * listener, which decides where the button leads.
	 */
	private void showFailDialog(String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("友情提示");
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", listener);
		builder.show();
	}
}

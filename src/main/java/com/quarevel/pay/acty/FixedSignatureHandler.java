/*
 * Turns raw server replies on the signature screen into UI steps, running on the handler's thread.
 * Code 1, the code SignatureVerifyTask posts, handles the signature upload reply: on success it
 * copies the returned signature path into the pending payment request and calls
 * activity.uploadReceiveMoney. Code 2, the code ReceiveMoneyTask posts, shows the payment result
 * and opens TradeDetailActy, or logs a failure event and offers a way back home. Replies are
 * pipe-separated strings that go through the same decode, check and parse steps in each case.
 * Failure dialogs lead either home or to the login screen.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.CancelUserResVO;
import com.quarevel.pay.vo.PicSingatureResVO;
import com.quarevel.pay.vo.ReceiverMoneyResVO;
import com.analytics.agent.AnalyticsAgent;

import java.util.HashMap;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;

class FixedSignatureHandler extends Handler {
	
	/**
	 * The signature screen whose dialogs, request state and shared app data the branches read and
	 * write; the dialog listeners also reach it through this field.
	 */
	final FixedMakeSingnatureActy activity;
	
	FixedSignatureHandler(FixedMakeSingnatureActy activity){
		this.activity = activity;
	}
	
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The progress dialog may not exist, so it is checked for null. It is dismissed before
			// parsing so that it closes even when parsing fails.
			if( activity.progressDialog!= null && activity.progressDialog.isShowing() ){
				activity.progressDialog.dismiss();
			}
			String response = (String)msg.obj;
			// The reply has the form status|payload|check, for example "1|<cipher>|<base64 md5>"
			// for success. split takes a regex, so the pipe is escaped, and trailing empty fields
			// are dropped: "1|x|" yields only 2 parts.
			String[] response_arr =	response.split("\\|");
			// Any other field count, such as plain error text with no pipe (1 part), goes to the
			// raw-message alert in the else branch.
			if(response_arr.length == 3){
				try {
					if("1".equals(response_arr[0])){
						//成功
						String json = CryptoUtil.decrypt(response_arr[1], activity.requestId);
						Log.i("info", "响应数据为:" + json);
				        // The third field is the Base64 of an MD5 text. It is compared with the
				        // MD5 of the still-encrypted second field, not of the decrypted JSON.
				        String respMd5 = new String(Base64.decode(response_arr[2].getBytes("UTF-8")));
				        String md5Dec = Md5Util.md5(response_arr[1]);
						Log.i("info","md5加密后---->" + md5Dec );
						Log.i("info","服务器返回的MD5-->" + respMd5);
						// Only a matching checksum lets the JSON be parsed. A mismatch shows a
						// retry alert instead.
						if(md5Dec.equals(respMd5)){
							//MD5校验通过
							PicSingatureResVO picSingatureRes = new Gson().fromJson(json, PicSingatureResVO.class);
							if("0000".equals(picSingatureRes.getReqCode())){
								// Clearing the shared swipe flag means the next signature callback
								// shows the sign-first prompt instead of uploading, because
								// SignatureImageCallback uploads only while this flag is true.
								FixedMakeSingnatureActy.app7.setSwipeDone(false);
								// With no pending payment request nothing more happens. If the
								// server returned an empty signature path, the request keeps
								// whatever path it already held.
								if(activity.receiveMoneyReq!=null){
									String userPicSingatureUrl = picSingatureRes.getSignaturePath();
									if(!TextUtils.isEmpty(userPicSingatureUrl)){
										activity.receiveMoneyReq.setSignaturePath(userPicSingatureUrl);
									}
									activity.uploadReceiveMoney(activity.receiveMoneyReq);
								}
							}else{
								// A request code other than "0000" shows the server's message. Its
								// only button cancels the dialog and starts the home screen.
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setIcon(android.R.drawable.ic_dialog_alert);
								builder.setTitle("友情提示");
								builder.setCancelable(false);
								builder.setMessage(picSingatureRes.getReqMsg());
								builder.setPositiveButton("确定",
										new SignatureHomeDialogListener(this));
								builder.create();
								builder.show();
							}
						}else{
							DialogUtil.showAlert(activity, "数据校验失败，请重试");
						}
						
					}else{
						// Error branch: the second field is the error code and the third is the
						// Base64 of a UTF-8 message.
						String errorCode = response_arr[1];
						Log.i("info", "错误代码:" + errorCode);
						String errorMsg =new String(Base64.decode(response_arr[2].getBytes("UTF-8")),"UTF-8");
						// For codes 9990 and 9991 the relogin dialog is stored in
						// activity.promptDialog so SignatureReloginDialogListener can dismiss it.
						// It ignores the back key and outside touches.
						if("9990".equals(errorCode) || "9991".equals(errorCode)){
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(errorMsg);
							builder.setPositiveButton("重新登陆",
									new SignatureReloginDialogListener(this));
							activity.promptDialog = builder.create();
							activity.promptDialog.setCancelable(false);
							activity.promptDialog.setCanceledOnTouchOutside(false);
							activity.promptDialog.show();
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setCancelable(false);
							builder.setMessage(errorMsg);
							builder.setPositiveButton("确定",
									new SignatureErrorHomeListener(this));
							builder.create();
							builder.show();
						}
					}
				} catch (Exception e) {
					// Decryption, Base64, JSON and charset failures from the branches above all
					// end here with a generic parse-failure alert.
					e.printStackTrace();
					DialogUtil.showAlert(activity, "数据解析失败，请重试");
				}
			}else{
				// A reply without exactly three fields is displayed unchanged.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(response);
				builder.setCancelable(false);
				builder.setPositiveButton("确定",
						new SignatureAlertHomeListener(this));
				builder.create();
				builder.show();
			}
			break;
		// Payment reply, decoded and checked with the same steps as code 1.
		case 2:
			if( activity.progressDialog!= null && activity.progressDialog.isShowing() ){
				activity.progressDialog.dismiss();
			}
			String response1 = (String)msg.obj;
			String[] response1_arr =	response1.split("\\|");
			if(response1_arr.length == 3){
				try {
					if("1".equals(response1_arr[0])){
						//成功
						String json = CryptoUtil.decrypt(response1_arr[1], activity.requestId);
						Log.i("info", "响应数据为:" + json);
				        String respMd5 = new String(Base64.decode(response1_arr[2].getBytes("UTF-8")));
				        String md5Dec = Md5Util.md5(response1_arr[1]);
						Log.i("info","md5加密后---->" + md5Dec );
						Log.i("info","服务器返回的MD5-->" + respMd5);
						if(md5Dec.equals(respMd5)){
							//MD5校验通过
							ReceiverMoneyResVO receiverMoneyRes = new Gson().fromJson(json, ReceiverMoneyResVO.class);
							// On success the result is stored in app7 before TradeDetailActy is
							// started.
							if("0000".equals(receiverMoneyRes.getReqCode())){
								//请求成功
								DialogUtil.showAlert(activity,receiverMoneyRes.getReqMsg());
								FixedMakeSingnatureActy.app7.setReceiverMoney(receiverMoneyRes);
								Intent t = new Intent(activity, TradeDetailActy.class);
								activity.startActivity(t);
							}else{
								//把交易失败原因记录为自定义事件
								HashMap<String,String> data = new HashMap<String,String>();
						        // The phone number, request code and message are packed into one
						        // JSON string under the key FailMes of a dealFail analytics event.
						        // activity.userLoginRes must be non-null; a null there throws into
						        // the catch below.
						        JSONObject failMes = new JSONObject();
								failMes.put("phoneNumber", activity.userLoginRes.getMobile());
								failMes.put("errorNo", receiverMoneyRes.getReqCode());
								failMes.put("desc", receiverMoneyRes.getReqMsg());
								data.put("FailMes", failMes.toString());
								AnalyticsAgent.onEvent(activity, "dealFail", data);
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setIcon(android.R.drawable.ic_dialog_alert);
								builder.setTitle("友情提示");
								builder.setCancelable(false);
								builder.setMessage(receiverMoneyRes.getReqMsg());
								builder.setPositiveButton("确定",
										new SignatureDismissHomeListener(this));
								builder.create();
								builder.show();
							}
						}
						
					}else{
						String errorCode = response1_arr[1];
						Log.i("info", "错误代码:" + errorCode);
						String errorMsg =new String(Base64.decode(response1_arr[2].getBytes("UTF-8")),"UTF-8");
						// Here the relogin button also finishes the signature screen through
						// SignatureReloginFinishListener, unlike the same case for code 1.
						if("9990".equals(errorCode) || "9991".equals(errorCode)){
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(errorMsg);
							builder.setPositiveButton("重新登陆",
									new SignatureReloginFinishListener(this));
							activity.promptDialog = builder.create();
							activity.promptDialog.setCancelable(false);
							activity.promptDialog.setCanceledOnTouchOutside(false);
							activity.promptDialog.show();
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setMessage(errorMsg);
							builder.setCancelable(false);
							builder.setPositiveButton("确定",
									new SignatureErrorDialogListener(this));
							builder.create();
							builder.show();
						}
					}
				} catch (Exception e) {
					// Any exception in the payment branch, including a null login record, shows
					// the trade-result-unknown alert rather than the parse-failure one.
					e.printStackTrace();
					DialogUtil.showAlert(activity, "交易结果未知，请查询交易记录");
				}
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(response1);
				builder.setCancelable(false);
				builder.setPositiveButton("确定",
						new SignatureMessageDialogListener(this));
				builder.create();
				builder.show();
			}
			break;
		// Reply to a cancel-user request, decoded, checked and parsed like the cases above, but
		// without touching the progress dialog.
		case 3:
			String response3 = (String)msg.obj;
			String[] response3_arr =	response3.split("\\|");
			if(response3_arr.length == 3){
				try {
					if ("1".equals(response3_arr[0])) {
						// 成功
						String json = CryptoUtil.decrypt(response3_arr[1],
								activity.requestId);
						Log.i("info", "响应数据为:" + json);
						String respMd5 = new String(Base64.decode(response3_arr[2]
								.getBytes("UTF-8")));
						String md5Dec = Md5Util.md5(response3_arr[1]);
						Log.i("info", "md5加密后---->" + md5Dec);
						Log.i("info", "服务器返回的MD5-->" + respMd5);
						if (md5Dec.equals(respMd5)) {
							// MD5校验通过
							CancelUserResVO cancelUserRes = new Gson()
									.fromJson(json, CancelUserResVO.class);
							if ("0000".equals(cancelUserRes.getReqCode())) {

							}
						}

					} else {
						String errorCode = response3_arr[1];
						Log.i("info", "错误代码:" + errorCode);
						String errorMsg = new String(Base64.decode(response3_arr[2]
								.getBytes("UTF-8")), "UTF-8");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
		
}

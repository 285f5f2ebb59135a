/*
 * Main-thread handler for the repay submission reply in CreditRepaySureActy, and only what == 1 is
 * handled. It re-enables the submit button, closes the progress dialog, then splits the reply on
 * '|'. Exactly three fields are required; otherwise the raw reply is shown. Status "1" means field
 * 1 is ciphertext decrypted with the activity token and field 2 is a Base64 MD5 of that
 * ciphertext, while other statuses carry a code and a Base64 message. Each outcome shows a dialog
 * whose listener returns home or opens login, and results other than "0000" are also sent as an
 * analytics event.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import com.analytics.agent.AnalyticsAgent;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.ModifyPasswordResVO;

import java.util.HashMap;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;

class RepayResultHandler extends Handler {
	RepayResultHandler(final CreditRepaySureActy acty) {
		super();
		this.activity = acty;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				//提交交易后交返回值, 设置交易按钮状态
				activity.submitted = false;
				if (!activity.submitted) {
					activity.transSureButton.setEnabled(true);
				}
				//如果提交交易进度条在show,交易结果返回后dismiss进度条
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				String result = (String) msg.obj;
				// 分段结果
				String[] resultVector = result.split("\\|");
				/**
				 * 处理返回数据
				 */
				if (resultVector.length == 3) {
					// Everything from decryption to building the dialog runs inside this try. A
					// bad Base64 field, a decrypt error or a JSON error therefore ends in the
					// generic parse-failure dialog.
					try {
						// Status "1" is the only success marker. For example, "0|9991|<Base64>"
						// goes to the error branch.
						if ("1".equals(resultVector[0])) {
							// 解密
							String orgData = CryptoUtil.decrypt(resultVector[1], activity.token);
							Log.i("info", "响应数据为:" + orgData);
							// MD5码处理
							String resCode = resultVector[2];
							// 解码Base64后的MD5码,服务器返回的MD5码
							String md5Code = new String(Base64.decode(resCode.getBytes("UTF-8")));
							// 加密后MD5码
							String encrypt = Md5Util.md5(resultVector[1]);
							// md5加密等于服务器返回的MD5码,则对响应数据进行解析
							Log.i("info", "md5加密后---->" + encrypt);
							Log.i("info", "服务器返回的MD5-->" + md5Code);
							// The digest is taken over the encrypted field 1, so comparing it with
							// the decoded field 2 checks the ciphertext as received. The decoded
							// MD5 uses the platform charset because no charset is passed.
							if (encrypt.equals(md5Code)) {
								Gson jsonBuilder = new Gson();
								// The reply is read with ModifyPasswordResVO, and only its reqCode
								// and reqMsg are used below.
								ModifyPasswordResVO response = jsonBuilder.fromJson(orgData, ModifyPasswordResVO.class);
								// On "0000" the submit button is hidden. The success dialog is
								// kept in pendingDialog so that HomeDialogListener can dismiss it.
								if ("0000".equals(response.getReqCode())) {
									activity.transSureButton.setVisibility(View.GONE);
									//数据解析成功,提示用户交易成功
									AlertDialog.Builder pendingBuilder = new AlertDialog.Builder(activity);
									pendingBuilder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
									pendingBuilder.setTitle("友情提示");
									pendingBuilder.setMessage(response.getReqMsg());
									pendingBuilder.setPositiveButton("重回首页", new HomeDialogListener(this));
									//显示对话框
									activity.pendingDialog = pendingBuilder.create();
									// Cancelling is disabled, so the home button is the only way
									// to close the dialog.
									activity.pendingDialog.setCancelable(false);
									activity.pendingDialog.setCanceledOnTouchOutside(false);
									activity.pendingDialog.show();
								} else {
									// The event payload is a single map entry, FailMes, holding a
									// JSON string with the user's mobile number, the request code
									// and the message.
									HashMap<String, String> failEventMap = new HashMap<String, String>();
									JSONObject object = new JSONObject();
									object.put("phoneNumber", activity.loginUser.getMobile());
									object.put("errorNo", response.getReqCode());
									object.put("desc", response.getReqMsg());
									failEventMap.put("FailMes", object.toString());
									//运营分析--信用卡还款(交易失败)
									AnalyticsAgent.onEvent(activity, "dealFail", failEventMap);
									//数据解析成功,提示用户申请失败
									AlertDialog.Builder failBuilder = new AlertDialog.Builder(activity);
									failBuilder.setIcon(android.R.drawable.ic_dialog_alert);
									failBuilder.setTitle("友情提示");
									failBuilder.setMessage(response.getReqMsg());
									failBuilder.setPositiveButton("确定", new ErrorHomeListener(this));
									//显示对话框
									failBuilder.create();
									failBuilder.show();
								}
							} else {
								// A digest mismatch shows the verification-failed text and leads
								// home, like the other errors.
								showErrorDialog("返回数据校验失败");
							}
						} else {
							// In this branch field 1 is the error code and field 2 is the Base64
							// message, decoded as UTF-8.
							String reqCode = resultVector[1];
							Log.i("info", "错误代码:" + reqCode);
							String encode = "UTF-8";
							String reqMsg = new String(Base64.decode(resultVector[2].getBytes(encode)), encode);
							// Codes 9990 and 9991 require a new login. The dialog is kept in
							// confirmDialog for LoginDialogListener and cannot be cancelled.
							if ("9990".equals(reqCode) || "9991".equals(reqCode)) {
								//需要用户重新登陆
								AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(activity);
								confirmBuilder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
								confirmBuilder.setTitle("友情提示");
								confirmBuilder.setMessage(reqMsg);
								confirmBuilder.setPositiveButton("重新登陆", new LoginDialogListener(this));
								//显示对话框
								activity.confirmDialog = confirmBuilder.create();
								activity.confirmDialog.setCancelable(false);
								activity.confirmDialog.setCanceledOnTouchOutside(false);
								activity.confirmDialog.show();
							}
							//其他错误
							else {
								// Any other code shows the server message with a button that leads
								// back to home.
								AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity);
								errorBuilder.setIcon(android.R.drawable.ic_dialog_alert);
								errorBuilder.setTitle("友情提示");
								errorBuilder.setMessage(reqMsg);
								errorBuilder.setPositiveButton("确定", new ErrorDialogHomeListener(this));
								//显示对话框
								errorBuilder.create();
								errorBuilder.show();
							}
						}
					} catch (Exception e) {
						// JSONObject.put and the decoding calls can throw checked exceptions, and
						// all of them land here.
						e.printStackTrace();
						showErrorDialog("返回数据解析失败");
					}
				}
				//返回数据格式错误
				else {
					// A reply with any other field count is shown verbatim. For example, a reply
					// with no '|' gives one field.
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setTitle("友情提示");
					builder.setMessage((String) msg.obj);
					builder.setPositiveButton("确定", new FailHomeListener(this));
					//显示对话框
					builder.create();
					builder.show();
				}
				break;
		}

	}

	/**
	 * Shared alert for verification and parsing failures, whose button returns home through
	 * ErrorDialogHomeListener.
	 */
	private void showErrorDialog(String message) {
		AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity);
		errorBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		errorBuilder.setTitle("友情提示");
		errorBuilder.setMessage(message);
		errorBuilder.setPositiveButton("确定", new ErrorDialogHomeListener(this));
		errorBuilder.create();
		errorBuilder.show();
	}

	/**
	 * The confirm screen this handler updates. The dialog listeners reach it through this field.
	 */
	final CreditRepaySureActy activity;
}

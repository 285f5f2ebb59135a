/*
 * Handles the login screen's results by Message.what: login reply (1), card-to-user lookup (2),
 * version check (5), read card numbers (6, 7), download progress (50) and download completion
 * (100). Server replies are three '|'-separated fields: a status, a payload and a Base64 field. On
 * status 1, the payload is decrypted with the activity's public key. It is parsed as JSON only if
 * the MD5 digest of the still-encrypted payload equals the decoded third field. On any other
 * status, the second field is an error code and the third is a Base64 error text. Dialog buttons
 * are served by small listener classes that reach back through this handler's activity field.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;


import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.AppCheckResVO;
import com.quarevel.pay.vo.SearchUserNameResVO;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.UserPhone;
import com.analytics.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.HashMap;

class LoginMessageHandler extends Handler {
	final UserLoginActy activity;

	LoginMessageHandler(UserLoginActy activity) {
		this.activity = activity;
	}

	public void handleMessage(Message statusMsg) {
		super.handleMessage(statusMsg);
		String data = null;
		SharedPreferences.Editor editor = null;
		switch (statusMsg.what) {
		// Login reply. The wait dialog is closed first, so no outcome below leaves it showing.
		case 1:
			data = (String) statusMsg.obj;
			
			if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
				activity.waitDialog.dismiss();
    		}
			
			// The bar is escaped because split takes a regex. String.split also drops trailing
			// empty fields, so "1|abc|" yields two fields and is shown raw in the else branch,
			// like any reply that is not exactly three fields.
			String[] args = data.split("\\|");
			if (args.length == 3) {
				try {
					String errorCode = args[0];
					if ("1".equals(errorCode)) {
						String iVService = args[1];
						String keyId = CryptoUtil.decrypt(iVService,activity.publicKey);

						Log.i("info", "响应数据为:"+keyId);

						// The digest is taken over the payload before decryption. A digest
						// mismatch, or a reqCode other than "0000", ends the case with nothing
						// shown to the user.
						byte[] md5Bytes = args[2].getBytes("UTF-8");
						final String serverMd5 = new String(Base64
								.decode(md5Bytes));
						String clentMd5 = Md5Util.digest(args[1]);
						
						Log.i("info", "md5加密后---->"+clentMd5);
						Log.i("info", "服务器返回的MD5-->"+serverMd5);

						if (clentMd5.equals(serverMd5))
						{
							UserLoginResVO loginResVO = new Gson().fromJson(keyId,UserLoginResVO.class);
							
							if ("0000".equals(loginResVO.getReqCode()))
							{
								HashMap<String, String> eventMap = new HashMap<String, String>();
								eventMap.put("phoneNumber", loginResVO.getMobile());
								AnalyticsAgent.onEvent(activity, "UserLogin", eventMap);
								
								String sessionId = loginResVO.getSessionId();
								Log.i("info", "登录成功后");
								Log.i("info", "remeber_password"+activity.rememberPwdBox.isChecked());
								
								// The password is saved under the typed phone number as key. When
								// remember-password is off, that key is overwritten with an empty
								// string, so the login also forgets an earlier saved password.
								editor = activity.prefs.edit();
								
								if (activity.rememberPwdBox.isChecked()) {
									editor.putString(activity.phoneInput.getText().toString(), activity.pwdEdit.getText().toString());
									editor.commit();
								} else {
									editor.putString(activity.phoneInput.getText().toString(), "");
									editor.commit();
								}
								
								// An empty session id keeps whatever AppConfig.jsessionId already
								// held.
								if (!TextUtils.isEmpty(sessionId)) {
									AppConfig.jsessionId = sessionId;
								}
								
								activity.app.setUser(loginResVO);
								
								// The home screen starts before this activity finishes, so back
								// navigation does not return to this login screen.
								Intent homeIntent = new Intent(activity, PeanutsHomeActy.class);
								activity.startActivity(homeIntent);
								activity.finish();
							}
						}
					} else {
						// The error code in the second field is only logged. The third field is
						// decoded from Base64 as UTF-8 and shown.
						Log.i("info", "错误代码:"+args[1]);
						byte[] md5Bytes = args[2].getBytes("UTF-8");
						String errorMessage = new String(Base64.decode(md5Bytes),"UTF-8");

						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(android.R.drawable.ic_dialog_alert);
						builder.setTitle("友情提示");
						builder.setMessage(errorMessage);
						builder.setPositiveButton("确定",new ErrorDialogCloseListener(this));
						builder.create();
						builder.show();
					}
				} catch (Exception e) {
					// Decryption, JSON, Base64 and encoding failures all end here with a generic
					// parse-error dialog.
					e.printStackTrace();
					AlertDialog.Builder errBuilder = new AlertDialog.Builder(activity);
					errBuilder.setIcon(android.R.drawable.ic_dialog_alert);
					errBuilder.setTitle("友情提示");
					errBuilder.setMessage("数据解析失败，请重试");
					errBuilder.setPositiveButton("确定",new ErrorDialogCloseListener(this));
					errBuilder.create();
					errBuilder.show();
					if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
						activity.waitDialog.dismiss();
			        }
					
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(data);
				builder.setPositiveButton("确定", new MessageDialogCloseListener(this));
				builder.create();
				builder.show();
			}
			break;
			
		// Lookup of the users bound to a card, with the same three-field reply and digest check as
		// message 1.
		case 2:
			data = (String) statusMsg.obj;
			
			if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
				activity.waitDialog.dismiss();
    		}
			
			String[] cArgs = data.split("\\|");
			if (cArgs.length == 3) {
				try {
					String errorCode = cArgs[0];
					if ("1".equals(errorCode)) {
						String iVService = cArgs[1];
						String keyId = CryptoUtil.decrypt(iVService,activity.publicKey);

						Log.i("info", "响应数据为:"+keyId);

						byte[] md5Bytes = cArgs[2].getBytes("UTF-8");
						final String serverMd5 = new String(Base64.decode(md5Bytes));
						String clentMd5 = Md5Util.digest(cArgs[1]);
						
						Log.i("info", "md5加密后---->"+clentMd5);
						Log.i("info", "服务器返回的MD5-->"+serverMd5);

						if (clentMd5.equals(serverMd5))
						{
							Log.i("info", "是否进来了?");
							SearchUserNameResVO responseNameVO = new Gson().fromJson(keyId,SearchUserNameResVO.class);
							
							if ("0000".equals(responseNameVO.getReqCode()))
							{
								ArrayList<UserPhone> userList = responseNameVO.getUserList();
								
								// One user logs in directly, and several users get a chooser. An
								// empty list does nothing. A null list throws and lands in the
								// parse-error dialog.
								if (userList.size() >= 1) {
									if (userList.size() == 1) {
										Log.i("info", "responseNameVO.getUserList()"+responseNameVO.getUserList().size());
										
										
										activity.serialNo = responseNameVO.getUserList().get(0).getMobile();
										
										if (NetworkUtils.isNetworkAvailable(activity)) {
											Log.i("info", "yyyyyyyyyyyyyy");
											
											// Login uses the card number, an empty password, the
											// activity's loginType and the user's mobile as
											// serialNo. An empty mobile skips the login with no
											// message.
											if (!TextUtils.isEmpty(activity.serialNo))
												activity.login(activity.cardNo,"",activity.loginType,activity.serialNo);
										} else {
											NetworkUtils.showNetworkSettingsDialog(activity);
										}
									} else if (userList.size() > 1) { 
										Log.i("info", "长度大于1"+responseNameVO.getUserList().size());
										
											AlertDialog.Builder builder = new AlertDialog.Builder(activity);
											builder.setTitle("请选择登录手机号");
											
											final String[] items = new String[responseNameVO.getUserList().size()];
											
											for (int i=0;i<responseNameVO.getUserList().size();i++)
											{
												items[i] = responseNameVO.getUserList().get(i).getMobile();
											}
											
											// serialNo is preset to the first item to match the
											// chooser's initial selection. Example: for mobiles A
											// and B, A shows checked and serialNo is A until B is
											// tapped, so confirming without a tap logs in with A.
											activity.serialNo = items[0];
											
											builder.setSingleChoiceItems(items, 0,new PhoneChoiceListener(this,items));
											
											builder.setPositiveButton("确定",new PhoneConfirmListener(this));
											builder.setNegativeButton("取消", new PhoneCancelListener(this));
											// The chooser is kept in activity.alertDialog because
											// the confirm and cancel listeners dismiss it through
											// that field. Back and outside touches cannot close
											// it.
											activity.alertDialog = builder.create();
											activity.alertDialog.setCancelable(false);
											activity.alertDialog.setCanceledOnTouchOutside(false);
											activity.alertDialog.show();
									}
								 }
							}
						}
					}
					else
					{
						Log.i("info", "错误代码:"+cArgs[1]);
						byte[] md5Bytes = cArgs[2].getBytes("UTF-8");
						String errorMessage = new String(Base64.decode(md5Bytes),"UTF-8");

						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(android.R.drawable.ic_dialog_alert);
						builder.setTitle("友情提示");
						builder.setMessage(errorMessage);
						builder.setPositiveButton("确定",new LoginErrorCloseListener2(this));
						builder.create();
						builder.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					AlertDialog.Builder errBuilder = new AlertDialog.Builder(activity);
					errBuilder.setIcon(android.R.drawable.ic_dialog_alert);
					errBuilder.setTitle("友情提示");
					errBuilder.setMessage("数据解析失败，请重试");
					errBuilder.setPositiveButton("确定",new LoginErrorCloseListener2(this));
					errBuilder.create();
					errBuilder.show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(data);
				builder.setPositiveButton("确定",new LoginMessageCloseListener(this));
				builder.create();
				builder.show();
			}
			break;

		// Version check. Unlike messages 1 and 2, a malformed reply or a thrown exception shows
		// nothing.
		case 5:
			data = (String) statusMsg.obj;
			if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
				activity.waitDialog.dismiss();
    		}
			
			String[] appArgs = data.split("\\|");
			if (appArgs.length == 3) {
				try {
					String errorCode = appArgs[0];
					if ("1".equals(errorCode)) {
						String iVService = appArgs[1];
						String keyId = CryptoUtil.decrypt(iVService,activity.publicKey);

						Log.i("info", "响应数据为:"+keyId);

						byte[] md5Bytes = appArgs[2].getBytes("UTF-8");
						final String serverMd5 = new String(Base64.decode(md5Bytes));
						String clentMd5 = Md5Util.digest(appArgs[1]);
						
						Log.i("info", "md5加密后---->"+clentMd5);
						Log.i("info", "服务器返回的MD5-->"+serverMd5);

						if (clentMd5.equals(serverMd5))
						{
							AppCheckResVO appCheckResVO = new Gson().fromJson(keyId,AppCheckResVO.class);
							
							if ("0000".equals(appCheckResVO.getReqCode()))
							{
								String versionCode = activity.getAppVersionName();
								Log.i("info", "versionCode----->"+versionCode);
								// Versions are compared as exact strings, so 1.0 and 1.0.0 count
								// as different and offer an update; an empty server version never
								// does.
								if (!TextUtils.isEmpty(appCheckResVO.getVersion())
										&&!appCheckResVO.getVersion().equals(String.valueOf(versionCode))) {
									activity.deviceName = appCheckResVO.getFilePath();

									Log.i("info","服务器端返回的appFilePath----->" + activity.deviceName);

									if (!TextUtils.isEmpty(activity.deviceName))
									{
										if (activity.deviceName.startsWith("http://")
												|| activity.deviceName.startsWith("https://")) {

										} else {
											activity.deviceName = AppConfig.serverUrl+ activity.deviceName;
										}

										Log.i("info", "服务器端返回的appFilePath----->" + activity.deviceName);

										AlertDialog.Builder builder = new AlertDialog.Builder(activity);
										builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
										builder.setTitle("友情提示");
										
										String message = appCheckResVO.getReqMsg();
										
										if (!TextUtils.isEmpty(message))
										{
											builder.setMessage(message);
										}
										else
										{
											builder.setMessage("亲，有新版本啦~");
										}
										
										builder.setPositiveButton("立即更新", new UpdateConfirmListener(this));
										// The dialog has only the update button and cannot be
										// closed by back or an outside touch.
										activity.connectDialog = builder.create();
										activity.connectDialog.setCancelable(false);
										activity.connectDialog.setCanceledOnTouchOutside(false);
										activity.connectDialog.show();
									}
							    }
							}
						}
					} else {
						String errCode = appArgs[1];
						
						Log.i("info", "错误代码:"+errCode);
						byte[] md5Bytes = appArgs[2].getBytes("UTF-8");
						String errorMessage = new String(Base64.decode(md5Bytes),"UTF-8");
						
						// Only codes 9990 and 9991 produce the non-cancellable relogin dialog;
						// other error codes are ignored.
						if ("9990".equals(errCode) || "9991".equals(errCode))
						{
							AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity);
							errorBuilder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							errorBuilder.setTitle("友情提示");
							errorBuilder.setMessage(errorMessage);
							errorBuilder.setPositiveButton("重新登陆", new ReloginClickListener2(this));
							activity.errorDialog = errorBuilder.create();
							activity.errorDialog.setCancelable(false);
							activity.errorDialog.setCanceledOnTouchOutside(false);
							activity.errorDialog.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			break;
			
		// Card number from a swipe, sent by CardReadRunnable. The masked number is shown in the
		// phone field, while the full number goes to fetchKey. An empty number does nothing.
		case 6:
			String barcode = (String) statusMsg.obj;
			if (!TextUtils.isEmpty(barcode)) {
				activity.dismissSwipeDialog();
				String cardCode = CardNumberFormatter.mask(barcode);
				activity.phoneInput.setText(cardCode);
			}
			if (!TextUtils.isEmpty(barcode)) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					activity.fetchKey(barcode);
				} else {
					NetworkUtils.showNetworkSettingsDialog(activity);
					
					if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
						activity.waitDialog.dismiss();
                    }
				}
			}
			break;
		// Handled exactly like message 6.
		case 7:
			String magCode = (String) statusMsg.obj;
			if (!TextUtils.isEmpty(magCode)) {
				activity.dismissSwipeDialog();
				String cardCode = CardNumberFormatter.mask(magCode);
				activity.phoneInput.setText(cardCode);
			}
			if (!TextUtils.isEmpty(magCode)) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					activity.fetchKey(magCode);
				} else {
					NetworkUtils.showNetworkSettingsDialog(activity);
					if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
						activity.waitDialog.dismiss();
                    }
				}
			}
			break;
			
		// The progress value is read from activity.downloadProgress when the message is handled,
		// not taken from the message.
		case 50:
			activity.updateProgressBar.setProgress(activity.downloadProgress);
			break;
			
		// Download finished: the progress dialog closes and DownloadCompleteListener offers
		// installation.
		case 100:
			if (activity.updateProgressDialog != null && activity.updateProgressDialog.isShowing()) {
				activity.updateProgressDialog.dismiss();
            }
			
			AlertDialog.Builder uBuilder = new AlertDialog.Builder(activity);
			uBuilder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
			uBuilder.setTitle("友情提示");
			uBuilder.setMessage("文件下载完成，去安装?");
			uBuilder.setPositiveButton("确定", new DownloadCompleteListener(this));
			uBuilder.create();
			uBuilder.show();
			break;

		default:
			break;
		}
	}
}

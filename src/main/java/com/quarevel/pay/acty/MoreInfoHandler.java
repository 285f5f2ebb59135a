/*
 * Handles the logout reply on the main thread. For message 1 it closes the progress dialog and
 * splits the reply into status, payload and digest on '|'. On status "1" it decrypts the payload
 * with the activity's uniqueId and checks the payload's MD5 against the decoded digest before
 * parsing. Success clears the user, opens the login screen and finishes this activity. Errors
 * appear in alert dialogs.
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
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BindBankResVO;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 更多信息handler
 *
 */
class MoreInfoHandler extends Handler{
	
	final MoreInfoActy activity;

	MoreInfoHandler(MoreInfoActy context) {
		super();
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 1:
			// 注销账户响应
			// 关闭loading提示对话框******
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			String logoutResp = (String) msg.obj;
			// A reply that does not split into exactly three fields is shown verbatim in the alert
			// of the outer else branch.
			String[] logoutRespArr = logoutResp.split("\\|");
			if (logoutRespArr.length == 3) {
				try {
					if ("1".equals(logoutRespArr[0])) {
						// 请求成功******
						String respInfo = CryptoUtil.decrypt(logoutRespArr[1], activity.uniqueId);
						Log.i("info", "响应数据为:" + respInfo);	// 明文
						
						// The third field is a Base64 digest, compared as text with a fresh MD5 of
						// the still-encrypted payload. On a mismatch nothing is shown and the user
						// gets no feedback.
						byte[] MId = Base64.decode(logoutRespArr[2].getBytes("UTF-8"));
						String MIdStr = new String(MId);
						// 再做一次MD5
						String secondMD5 = Md5Util.md5(logoutRespArr[1]);
						Log.i("info", "md5加密后---->"+secondMD5);
						Log.i("info", "服务器返回的MD5-->"+MIdStr);	// 服务器返回的md5
						if (secondMD5.equals(MIdStr)) {
							Gson jsonBuilder = new Gson();
							BindBankResVO bindBankResVO = jsonBuilder.fromJson(respInfo, BindBankResVO.class);
							if ("0000".equals(bindBankResVO.getReqCode())) {
								// 注销成功
								DialogUtil.showAlert(activity, bindBankResVO.getReqMsg());
								
								// 清空登录用户信息
								if (activity.appContext!=null) {
									// Skipped when appContext is null; the login screen still
									// opens.
									activity.appContext.setUser((UserLoginResVO) null);
								}
								
								Intent intent = new Intent(activity, UserLoginActy.class);
								activity.startActivity(intent);
								// Finishing removes this screen from the back stack, so pressing
								// back on the login screen does not return here.
								activity.finish();
							}else{
								DialogUtil.showAlert(activity, bindBankResVO.getReqMsg());
							}
						}
					}else{
						// 请求失败******
						String resCode = logoutRespArr[1];
						Log.i("info", "错误代码:"+resCode);
						String resultInfo = new String(Base64.decode(logoutRespArr[2].getBytes("UTF-8")), "UTF-8");
						
						// These two codes get a dialog that cannot be cancelled and whose only
						// button leads to login. It is stored in activity.tipDialog so
						// ReLoginClickListener2 can dismiss it.
						if ("9990".equals(resCode) || "9991".equals(resCode)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(resultInfo);
							builder.setPositiveButton("重新登陆", new ReLoginClickListener2(this));
							activity.tipDialog = builder.create();
							activity.tipDialog.setCancelable(false);
							activity.tipDialog.setCanceledOnTouchOutside(false);
							activity.tipDialog.show();
						}else {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setMessage(resultInfo);
							builder.setPositiveButton("确定", new ErrorDialogCancelListener3(this));
							builder.create();
							builder.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any decrypt, decode or parse failure above ends in this generic
					// logout-failed alert.
					DialogUtil.showAlert(activity, "注销失败，请稍后重试");
				}
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(logoutResp);
				builder.setPositiveButton("确定", new DialogCancelListener(this));
				builder.create();
				builder.show();
			}
			break;
		default:
			break;
		}
	}
}

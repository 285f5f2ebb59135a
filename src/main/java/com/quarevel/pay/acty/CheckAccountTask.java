package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.acty.marhui.MarhuiMainActivity;
import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.PrefUtils;

/**
 * 检查当前用户是否已开通P2P账户，再进入理财模块
 */
class CheckAccountTask extends AsyncTask<String, Void, String> {

	final AppCenterActy activity;

	CheckAccountTask(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return ApiRequests.checkMarhuiUser(activity.userLoginRes.getUserId(), activity.cryptoValue);
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		String[] res = result == null ? new String[0] : result.split("\\|");
		if (res.length != 3) {
			DialogUtil.showAlert(activity, result);
			return;
		}
		try {
			if ("1".equals(res[0])) {
				String serverMd5 = new String(Base64.decode(res[2].getBytes("UTF-8")));
				if (!Md5Util.md5(res[1]).equals(serverMd5)) {
					DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
					return;
				}
				JSONObject json = new JSONObject(CryptoUtil.decrypt(res[1], activity.cryptoValue))
						.getJSONObject("marhui");
				Log.i("tag", "checkMarhuiUser response received");
				boolean loginSucceed = "-1".equals(json.getString("error"));
				if (loginSucceed) {
					// 已开通：P2P账户信息存入全局变量和属性文件
					int p2pUid = Integer.valueOf(json.getString("p2p_uid"));
					activity.bankCardForm = new BankCardForm();
					activity.bankCardForm.setTerm(json.getString("p2p_uid"));
					activity.bankCardForm.setName(json.getString("realName"));
					activity.bankCardForm.setBank(json.getString("p2p_account"));
					activity.bankCardForm.setCode(json.getString("p2p_token"));
					activity.contextApplication.setCurrentUser(activity.bankCardForm);
					PrefUtils.putInt2(activity.getApplicationContext(), "id",
							p2pUid);
					PrefUtils.putString2(activity.getApplicationContext(), "token",
							json.getString("p2p_token"));
					PrefUtils.putString2(activity.getApplicationContext(), "uid", json.getString("p2p_uid"));
					PrefUtils.putBoolean2(activity.getApplicationContext(), "isLogin", true);
				}
				Intent intent = new Intent(activity, MarhuiMainActivity.class);
				intent.putExtra("ifMarhuiUserLoginSucceed", loginSucceed);
				activity.startActivity(intent);
			} else {
				String errorMsg = new String(Base64.decode(res[2].getBytes("UTF-8")), "UTF-8");
				if ("9990".equals(res[1]) || "9991".equals(res[1])) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
					builder.setTitle("友情提示");
					builder.setMessage(errorMsg);
					builder.setPositiveButton("重新登陆", new AppCenterReloginListener(activity));
					AlertDialog dialog = builder.create();
					dialog.setCancelable(false);
					dialog.show();
				} else {
					DialogUtil.showAlert(activity, errorMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.showAlert(activity, "数据解析失败，请稍后重试");
		}
	}
}

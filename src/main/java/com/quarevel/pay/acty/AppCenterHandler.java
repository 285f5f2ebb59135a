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
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BaseResVO;

/**
 * 应用中心的消息handler：1 功能检测结果，50 下载进度，100 下载完成
 */
class AppCenterHandler extends Handler {

	final AppCenterActy activity;

	AppCenterHandler(AppCenterActy activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			String response = (String) msg.obj;
			String[] res = response == null ? new String[0] : response.split("\\|");
			if (res.length == 3) {
				try {
					if ("1".equals(res[0])) {
						String result = CryptoUtil.decrypt(res[1], activity.cryptoValue);
						Log.i("info", "响应数据为:" + result);
						String serverMd5 = new String(Base64.decode(res[2].getBytes("UTF-8")));
						if (Md5Util.md5(res[1]).equals(serverMd5)) {
							BaseResVO resVO = new Gson().fromJson(result, BaseResVO.class);
							if ("0000".equals(resVO.getReqCode())) {
								openBusiness();
							} else {
								DialogUtil.showAlert(activity, resVO.getReqMsg());
							}
						} else {
							DialogUtil.showAlert(activity, "数据校验失败");
						}
					} else {
						// 失败
						String errorNo = res[1];
						String errorMsg = new String(Base64.decode(res[2].getBytes("UTF-8")), "UTF-8");
						if ("9990".equals(errorNo) || "9991".equals(errorNo)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(errorMsg);
							builder.setPositiveButton("重新登陆", new AppCenterReloginListener(activity));
							AlertDialog dialog = builder.create();
							dialog.setCancelable(false);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
						} else {
							DialogUtil.showAlert(activity, errorMsg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(activity, "响应数据异常");
				}
			} else {
				DialogUtil.showAlert(activity, response);
			}
		}
			break;
		case 50: // 下载进度
			activity.downloadProgressBar.setProgress(activity.downloadProgress);
			break;
		case 100: // 下载完成，安装
			activity.installApk();
			break;
		default:
			break;
		}
	}

	/**
	 * 功能可用：打开业务类型对应的界面
	 */
	void openBusiness() {
		Intent intent = new Intent();
		String type = activity.businessType;
		if ("RECEIVABLES".equals(type)) {
			intent.setClass(activity, ReceiverMonActy.class);
			intent.putExtra("roleId", AppConfig.roleId);
		} else if ("BALANCEINQUIRY".equals(type)) {
			intent.setClass(activity, RemainSearchActy.class);
		} else if ("PHONERECHARGE".equals(type)) {
			intent.setClass(activity, PrepaidPhoneActy.class);
		} else if ("FIXED_BROADBAND".equals(type)) {
			intent.setClass(activity, PhoneChargeActy.class);
		} else if ("CREDITCARDREPAYMENT".equals(type)) {
			intent.setClass(activity, CreditRepayActy.class);
		} else if ("CARD2CARDTRANSFER".equals(type)) {
			intent.setClass(activity, CardTransCard.class);
		} else if ("WATER_ELECTRICITY_PAYMENT".equals(type)) {
			intent.setClass(activity, WaterElectricCoalActy.class);
		} else if ("ADDED_ILLEGAL_AGENT".equals(type)) {
			intent.setClass(activity, IllegalHandleActy.class);
		} else {
			return;
		}
		activity.startActivity(intent);
	}
}

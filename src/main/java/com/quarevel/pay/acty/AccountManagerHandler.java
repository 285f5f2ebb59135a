/*
 * Turns the pipe-separated server replies for the account screen into UI. The handler runs them on
 * its own looper thread: what 1 carries an account-balance reply and what 5 carries a cash-test
 * reply. Each reply is split into status|data|digest. On status "1", the data part is decrypted
 * with accountActy.key and its MD5 is compared with the Base64-decoded digest before Gson parses
 * the JSON. On any other status, the second part is an error code and the third is a Base64 error
 * text. It reads and writes the activity's fields (progressDialog, alertDialog, reloginDialog,
 * moneyTv, key, bankNo) directly, so they must be set before messages arrive.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.AccountMoneyInfoResVO;
import com.quarevel.pay.vo.CashTestResVO;
import com.quarevel.pay.vo.CheckCarryResVO;

class AccountManagerHandler extends Handler {

	final AccountManagerActy accountActy;
	
	/**
	 * The implicit super() is the no-argument Handler constructor, so messages run on the looper
	 * of the thread that builds this handler. They must be handled on the thread that owns the
	 * activity's views.
	 */
	AccountManagerHandler(AccountManagerActy accountActy){
		this.accountActy = accountActy;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any progress dialog is dismissed first, whatever the message, so a reply of any shape
		// ends the loading state.
		if (accountActy.progressDialog != null && accountActy.progressDialog.isShowing()) {
			accountActy.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			// msg.obj must be a non-null String, because the split below runs outside the try
			// block.
			String reseData = (String) msg.obj;// 获取响应数据
			// 动态抽离信息
			String[] resseArates = reseData.split("\\|");// 响应数据返回为3段数据:状态码|data|md5
			// Any other segment count, such as a plain message with no '|', skips parsing and
			// shows the raw reply text in a dialog.
			if (resseArates.length == 3) {
				try {
					// 响应成功状态
					if ("1".equals(resseArates[0])) {
						String desc = CryptoUtil.decrypt(resseArates[1], accountActy.key);// 响应body体
						Log.i("info", "响应数据为:" + desc);
						byte[] md5Arates = resseArates[2].getBytes("UTF-8");
						// 转换响应的md5
						byte[] decode = Base64.decode(md5Arates);
						String md5Resp = new String(decode);// 服务器返回的md5加密串

						// The digest is taken over the still-encrypted second segment, not over
						// the decrypted desc, so both sides must hash the same ciphertext string.
						String md5Encry = Md5Util.digest(resseArates[1]);// 客户端加密的md5加密串
						Log.i("info", "md5加密后---->" + md5Encry);
						Log.i("info", "服务器返回的MD5-->" + md5Resp);

						// When the two digests differ, nothing is shown: the progress dialog is
						// already gone and no alert follows.
						if (md5Encry.equals(md5Resp)) {
							Gson accountbuild = new Gson();
							// If desc is empty, Gson returns null, and the getReqCode call below
							// throws into the catch block.
							AccountMoneyInfoResVO accountResVO = accountbuild.fromJson(desc, AccountMoneyInfoResVO.class);

							// 明确判断返回码是处理成功的，还是不成功的
							if ("0000".equals(accountResVO.getReqCode())) {
								DialogUtil.showAlert(accountActy,accountResVO.getReqMsg());
								String money = accountResVO.getMoney();
								// The balance label keeps its old text when money is null or
								// empty; for example, "12.50" becomes "￥12.50".
								if (!TextUtils.isEmpty(money)) {
									accountActy.moneyTv.setText("￥" + money);
								}
							} else {
								// Any reqCode other than "0000", including null, lands here. The
								// dialog is kept in alertDialog and ignores back presses and
								// outside taps, so only its button closes it.
								AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
								build.setIcon(android.R.drawable.ic_dialog_alert);
								build.setTitle("友情提示");
								build.setMessage(accountResVO.getReqMsg());
								build.setPositiveButton("确定", new DismissDialogListener(this));
								accountActy.alertDialog = build.create();
								accountActy.alertDialog.setCancelable(false);
								accountActy.alertDialog.setCanceledOnTouchOutside(false);
								accountActy.alertDialog.show();
							}
						}

					} else// 响应失败状态
					{
						// On failure, the second segment is the error code, and the third is a
						// Base64 text decoded as UTF-8.
						String code = resseArates[1];
						Log.i("info", "错误代码:" + code);
						byte[] datas = resseArates[2].getBytes("UTF-8");
						byte[] descs = Base64.decode(datas);
						String descStr = new String(descs, "UTF-8");
						Log.i("info", "错误描述:" + descStr);
						// 根据响应的代码进行重新登录,等操作
						if ("9990".equals(code) || "9991".equals(code)) {
							AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
							build.setIcon(android.R.drawable.ic_dialog_alert);
							build.setTitle("友情提示");
							build.setMessage(descStr);
							build.setPositiveButton("重新登录", new RegisterReLoginListener(this));
							accountActy.reloginDialog = build.create();
							accountActy.reloginDialog.setCancelable(false);
							accountActy.reloginDialog.setCanceledOnTouchOutside(false);
							accountActy.reloginDialog.show();
						} else {
							DialogUtil.showAlert(accountActy, descStr);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(accountActy, "响应数据解析失败");
				}
			} else 
			{
				AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
				build.setIcon(android.R.drawable.ic_dialog_alert);
				build.setTitle("友情提示");
				build.setMessage(reseData);
				build.setPositiveButton("确定", new CancelDialogListener(this));
				// Unlike the branches above, this dialog is not stored in a field and keeps the
				// default cancelable behaviour.
				build.create();
				build.show();
			}

			break;

		/* 取现测试 */
		case 5:
			String testdata = (String) msg.obj;// 获取同步之后的数据
			String[] testMetadata = testdata.split("\\|");
			// testStatus is the index of the status segment, fixed at 0.
			final int testStatus = 0;// 响应的状态
			if (testMetadata.length == 3) {
				try {
					Gson builds = null;
					// 成功响应状态码为1
					if ("1".equals(testMetadata[testStatus])) {
						// 获取解密后响应数据
						String desc = CryptoUtil.decrypt(testMetadata[1], accountActy.key);
						Log.i("info", "响应数据为:" + desc);

						// 截取服务器返回的md5加密
						byte[] md5Arates = testMetadata[2].getBytes("UTF-8");
						// 转换响应的md5
						byte[] decode = Base64.decode(md5Arates);
						String md5Resp = new String(decode);// 服务器返回的md5加密串
						String md5Encry = Md5Util.digest(testMetadata[1]);// 客户端加密的md5加密串
						Log.i("info", "md5加密后---->" + md5Encry);
						Log.i("info", "服务器返回的MD5-->" + md5Resp);

						// 判断响应回来的数据是否合格
						if (md5Encry.equals(md5Resp)) {
							builds = new Gson();
							CashTestResVO cashTestResVO = builds.fromJson(desc, CashTestResVO.class);

							// 明确处理结果
							if ("0000".equals(cashTestResVO.getReqCode())) {
								Intent cashCommit = new Intent();
								cashCommit.setClass(accountActy, CarryCashActy.class);
								// CarryCashActy 读取 responseCheckVO(结算卡与提现费率)
								CheckCarryResVO checkVO = new CheckCarryResVO();
								checkVO.setBankCard(accountActy.bankNo);
								checkVO.setCashMoneyFeeRate(Double.parseDouble(cashTestResVO.getCashMoneyFeeRate()));
								cashCommit.putExtra("responseCheckVO", checkVO);
								accountActy.startActivity(cashCommit);
							} else {
								AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
								build.setIcon(android.R.drawable.ic_dialog_alert);
								build.setTitle("友情提示");
								build.setMessage(cashTestResVO.getReqMsg());
								build.setPositiveButton("确定", new DismissDialogClickListener(this));
								accountActy.alertDialog = build.create();
								accountActy.alertDialog.setCancelable(false);
								accountActy.alertDialog.setCanceledOnTouchOutside(false);
								accountActy.alertDialog.show();
							}
						}
					} else {
						// 错误状态下获取错误码和错误描述信息

						String code = testMetadata[1];
						Log.i("info", "错误代码:" + code);
						// Decodes the error text exactly as case 1 does, in a single expression.
						String descStr = new String(Base64.decode(testMetadata[2].getBytes("UTF-8")), "UTF-8");
						Log.i("info", "错误描述:" + descStr);
						// Uses the same split by code as case 1, but with
						// ReturnToLoginOnClickListener for the blocking dialog and a plain
						// cancelable dialog for other codes.
						if ("9990".equals(code) || "9991".equals(code)) {
							AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
							build.setIcon(android.R.drawable.ic_dialog_alert);
							build.setTitle("友情提示");
							build.setMessage(descStr);
							build.setPositiveButton("重新登录", new ReturnToLoginOnClickListener(this));
							accountActy.reloginDialog = build.create();
							accountActy.reloginDialog.setCancelable(false);
							accountActy.reloginDialog.setCanceledOnTouchOutside(false);
							accountActy.reloginDialog.show();

						} else {
							AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
							build.setIcon(android.R.drawable.ic_dialog_alert);
							build.setTitle("友情提示");
							build.setMessage(descStr);
							build.setPositiveButton("确定", new CancelDialogClickListener2(this));
							build.create();
							build.show();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.showAlert(accountActy, "响应数据解析失败");
				}
			} else 
			{
				// Replies that do not have three segments are shown verbatim, as in case 1.
				AlertDialog.Builder build = new AlertDialog.Builder(accountActy);
				build.setIcon(android.R.drawable.ic_dialog_alert);
				build.setTitle("友情提示");
				build.setMessage(testdata);
				build.setPositiveButton("确定", new CancelCustomDialogListener(this));
				build.create();
				build.show();
			}

			break;

		}
	}
	
}

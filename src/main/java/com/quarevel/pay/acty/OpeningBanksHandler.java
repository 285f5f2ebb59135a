/*
 * Handles the bank search screen's two network replies on the main thread. Both use a
 * 'status|payload|digest' format. On status "1", the payload is decrypted with the activity's
 * orderNo and used only if its MD5 matches the Base64-decoded digest. Message 1 carries the
 * opening-bank list, stored in activity.selectedBank. Message 2 carries a page of branches, merged
 * into activity.branches and redrawn through showBranches.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BankResVO;
import com.quarevel.pay.vo.SearchBranchesBankResVO;

import java.io.UnsupportedEncodingException;

/**
 * 获取所有开户银行/获取支行列表消息处理
 *
 */
class OpeningBanksHandler extends Handler {
	
	private final OpeningBanksSearActy activity;

	OpeningBanksHandler(OpeningBanksSearActy context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// 关闭loading提示对话框
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			// Runs before the switch, so the progress dialog closes for every message, including
			// unknown codes.
			activity.progressDialog.dismiss();
		}
		
		switch (msg.what) {
		case 1:	//获取所有开户银行列表
			String bankListResp = (String) msg.obj;
			String[] bankListRespArr = bankListResp.split("\\|");
			if (bankListRespArr.length == 3) {
				try {
					if ("1".equals(bankListRespArr[0])) {
						// 请求成功
						String respInfo = CryptoUtil.decrypt(bankListRespArr[1], activity.orderNo);
						Log.i("info", "响应数据为:" + respInfo);// 明文

						byte[] MId = Base64.decode(bankListRespArr[2].getBytes("UTF-8"));
						String MIdStr = new String(MId);

						// 再做一次MD5
						String secondMD5 = Md5Util.md5(bankListRespArr[1]);
						Log.i("info", "md5加密后---->" + secondMD5);
						Log.i("info", "服务器返回的MD5-->" + MIdStr);

						if (secondMD5.equals(MIdStr)) {
							Gson jsonBuilder = new Gson();
							// Replaces selectedBank whenever the digest matches, even when reqCode
							// is not "0000".
							activity.selectedBank = jsonBuilder.fromJson(respInfo, BankResVO.class);
							if ("0000".equals(activity.selectedBank.getReqCode())) {
								// 成功
								Toast.makeText(activity, "--->描述:" + activity.selectedBank.getReqMsg(), Toast.LENGTH_LONG).show();
								
								if (activity.selectedBank.getBankList().size() > 0) {
									
								}
								
							}
						}

					} else {
						// 请求失败
						String resultCode = bankListRespArr[1];
						Log.i("info", "错误代码:" + resultCode);
						// The Base64 UTF-8 error text is shown to the user, while the code in the
						// second field is only logged.
						String resultInfo = new String(Base64.decode(bankListRespArr[2].getBytes("UTF-8")), "UTF-8");
						Log.i("info", "错误描述:" + resultInfo);
						
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(android.R.drawable.ic_dialog_alert);
						builder.setTitle("友情提示");
						builder.setMessage(resultInfo);
						builder.setPositiveButton("确定", new BankSearchCancelListener(this));
						builder.create();
						builder.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				// A reply without exactly three fields is shown to the user unchanged.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(bankListResp);
				builder.setPositiveButton("确定", new BankSearchDialogListener(this));
				builder.create();
				builder.show();
			}
			break;
			
		case 2:	//查询支行列表
			// An arg1 of 1 starts a fresh result set. Any other value appends this page to the
			// branches already shown.
			int resetPage = msg.arg1;
			String branchResp = (String) msg.obj;
			String[] branchRespArr = branchResp.split("\\|");
			if (branchRespArr.length == 3) {
				// Unlike message 1, a failed or malformed branch reply shows nothing to the user.
				if ("1".equals(branchRespArr[0])) {
					String data = branchRespArr[1];
					
					String beforeMd5 = data;
					String afterMd5 = null;
					String decryptData = CryptoUtil.decrypt(data, activity.orderNo);
					Log.i("info", "响应数据为:" + decryptData);// 明文
					
					try {
						byte[] md5Info = Base64.decode(branchRespArr[2].getBytes("UTF-8"));
						afterMd5 = new String(md5Info);

						String tempMd5 = Md5Util.md5(beforeMd5);
						Log.i("info", "md5加密后---->" + tempMd5);
						Log.i("info", "服务器返回的MD5-->" + afterMd5);
						boolean isDecrypted = tempMd5.equals(afterMd5);

						if (isDecrypted) {
							Gson jsonBuilder = new Gson();
							SearchBranchesBankResVO branchesBankResVO = jsonBuilder.fromJson(decryptData, SearchBranchesBankResVO.class);
							if ("0000".equals(branchesBankResVO.getReqCode())) {
								// Example: a new search with arg1 1 that returns 3 branches leaves
								// exactly those 3. A later page with a different arg1 and 3 more
								// branches gives 6.
								if (resetPage == 1) {
									activity.branches.clear();
								}
								// An empty page leaves allBranches at its earlier value and adds
								// nothing.
								if (branchesBankResVO.getbBankList().size() >= 1) {
									activity.allBranches = branchesBankResVO.getbBankList();
									
									activity.branches.addAll(activity.allBranches);
								}
								
								// Tests the merged list, not this page alone, so an empty
								// follow-up page keeps earlier rows on screen.
								if (activity.branches.size() >= 1) {
									// 有可用的记录，显示列表；
									activity.promptView.setVisibility(View.VISIBLE);
									activity.showBranches(activity.branches);
								}else {
									// 无可用记录，提示(列表随之清空)
									activity.showBranches(activity.branches);
									// Reached only when the merged list is empty, after that empty
									// list has been passed to showBranches.
									DialogUtil.showAlert(activity, "未搜索到相关信息");
								}
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
			break;

		default:
			break;
		}
	}
}

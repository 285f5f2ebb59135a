package com.quarevel.pay.acty;

import java.io.File;
import java.util.HashMap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 我的账户：余额、结算卡、提现、上传日志
 */
public class AccountManagerActy extends BaseActy implements View.OnClickListener {
	private Button backButton;
	private Button carryButton;
	private Button pwdManageButton;
	private Button uploadButton;
	TextView moneyTv;
	String key;
	String userId;
	String bankNo;
	Dialog progressDialog;
	AlertDialog alertDialog;
	AlertDialog reloginDialog;
	Handler handler = new AccountManagerHandler(this);
	// UploadLogTask 使用的字段
	Dialog p;
	HashMap<String, Object> h;
	UserLoginResVO i;
	String t;
	AlertDialog s;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_account_manager);
		key = CryptoUtil.getToken();
		t = key;
		backButton = (Button) findViewById(R.id.account_back_btn);
		carryButton = (Button) findViewById(R.id.account_carry_btn);
		pwdManageButton = (Button) findViewById(R.id.pwd_manage_btn);
		uploadButton = (Button) findViewById(R.id.upload_btn);
		moneyTv = (TextView) findViewById(R.id.accont_value_tv);
		backButton.setOnClickListener(this);
		carryButton.setOnClickListener(this);
		pwdManageButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		i = ((ContextApplication) getApplicationContext()).getUserLoginRes();
		if (i == null) {
			return;
		}
		userId = i.getUserId();
		bankNo = i.getBankCard();
		if (bankNo != null) {
			((TextView) findViewById(R.id.bank_card_value_tv)).setText(CardNumberFormatter.mask(bankNo));
		}
		((TextView) findViewById(R.id.username_value_tv)).setText(i.getCardholder());
		((TextView) findViewById(R.id.bank_value_tv)).setText(i.getOpeningBank());
		((TextView) findViewById(R.id.branches_value_tv)).setText(i.getBranchesBank());
		// 查询账户金额
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		new Thread(new AccountRequestTask(this, 1)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_back_btn:
			startActivity(new Intent(this, PeanutsHomeActy.class));
			break;
		case R.id.account_carry_btn: // 提现测试
			progressDialog = DialogUtil.createLoadingDialog(this);
			progressDialog.show();
			new Thread(new AccountRequestTask(this, 5)).start();
			break;
		case R.id.pwd_manage_btn:
			startActivity(new Intent(this, PwdManagerActy.class));
			break;
		case R.id.upload_btn: // 上传日志
			HashMap<String, Object> body = new HashMap<String, Object>();
			// 与 LogcatManager 写日志的目录相同
			String logDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					? Environment.getExternalStorageDirectory().getAbsolutePath() : getFilesDir().getAbsolutePath();
			body.put("logStrg", AppUtils.readFileToString(logDir + File.separator + "mylog" + File.separator + "log.txt"));
			new UploadLogTask(this).execute(body);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	/** 账户金额(what 1)与提现测试(what 5)请求 */
	static class AccountRequestTask implements Runnable {
		final AccountManagerActy activity;
		final int what;

		AccountRequestTask(AccountManagerActy activity, int what) {
			this.activity = activity;
			this.what = what;
		}

		@Override
		public void run() {
			String response = what == 1 ? ApiRequests.queryUserMoney(activity.userId, activity.key)
					: ApiRequests.checkCashWithdrawTest(activity.userId, activity.key);
			activity.handler.sendMessage(activity.handler.obtainMessage(what, response));
		}
	}
}

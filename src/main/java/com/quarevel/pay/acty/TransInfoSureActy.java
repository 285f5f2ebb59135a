/*
 * Shows a card-to-card transfer for the user to confirm, then submits it. onCreate reads the
 * transfer request, the display amount and the card fee from the launching intent, and fillData
 * writes them into the screen with both card numbers masked. onResume refreshes the logged-in
 * user, whose mobile number feeds the order id built when the confirm button is pressed.
 * Confirming stamps the order id and time on the request, shows a loading dialog and runs
 * TransferRequestTask on a new thread, giving it this activity and the request.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import com.analytics.agent.AnalyticsAgent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.TransferMoneyReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转账信息确认页面
 */
public class TransInfoSureActy extends BaseActy implements View.OnClickListener {

	/**收款卡号*/
	private TextView gainCardNoView;
	/**收款人*/
	private TextView accountNameView;
	/**转账金额*/
	private TextView sumView;
	/**交易手续费*/
	private TextView feeView;
	/**转账卡号*/
	private TextView transOutCardView;
	/**确认*/
	Button sureBtn;
	/**返回*/
	private Button backBtn;
	/**返回主页*/
	private Button homeBtn;
	/**转账卡手续费*/
	private double fee = 0;
	/**
	 * Display text for the amount, taken as given from the "showSum" extra.
	 */
	private String showSum = null;
	private static ContextApplication contextApp;
	UserLoginResVO userLogin;
	String sessionId;
	ProgressDialog progressDialog;
	Dialog firstDialog, secondDialog;
	/**转账相关的VO*/
	private TransferMoneyReqVO transInfo;

	/**
	 * Created with a reference to this activity when the instance is constructed, before onCreate
	 * runs.
	 */
	Handler handler = new ResponseHandler(this);
	/**
	 * Fee as an integer that fillData divides by 100 for display; it is 0 when the extra is
	 * missing.
	 */
	private int cardFee = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 屏幕保持唤醒
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_trans_success);
		// A new session id is created each time the screen is created.
		sessionId = CryptoUtil.createSessionId();
		contextApp = (ContextApplication) this.getApplicationContext();
		bindViews();
		bindListeners();
		Intent inten = getIntent();
		// The intent must carry "transInfo", because fillData reads it without a null check.
		transInfo = (TransferMoneyReqVO) inten.getSerializableExtra("transInfo");
		showSum = inten.getStringExtra("showSum");
		cardFee = inten.getIntExtra("cardFee", 0);
		// Runs after the extras are read and the views are bound, because it needs both.
		fillData();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		contextApp = (ContextApplication) this.getApplicationContext();
		// The user is refreshed here rather than in onCreate. onResume always follows onCreate, so
		// the user is set before the confirm button can be tapped.
		if (contextApp.getUserLoginRes() != null) {
			userLogin = contextApp.getUserLoginRes();
		}

	}

	/**
	 * 绑定控件
	 */
	public void bindViews() {
		sureBtn = (Button) findViewById(R.id.transInfo_sure_btn);
		gainCardNoView = (TextView) findViewById(R.id.gain_cardno_tv);
		accountNameView = (TextView) findViewById(R.id.input_accountname_tv);
		sumView = (TextView) findViewById(R.id.input_sum_tv);
		feeView = (TextView) findViewById(R.id.input_fee_tv);
		transOutCardView = (TextView) findViewById(R.id.transout_card_tv);
		backBtn = (Button) findViewById(R.id.remain_back_btn);
		homeBtn = (Button) findViewById(R.id.reamin_home_btn);
	}

	/**
	 * 显示转账交易信息
	 */
	public void fillData() {
		// 显示收款卡号
		if (!TextUtils.isEmpty(transInfo.getAccountNumber2())) {
			gainCardNoView.setText(CardNumberFormatter.mask(transInfo.getAccountNumber2()));
		}
		// 显示收款人姓名
		if (!TextUtils.isEmpty(transInfo.getAccountName())) {
			accountNameView.setText(transInfo.getAccountName());
		}
		// 显示转账金额
		if (!TextUtils.isEmpty(showSum)) {
			fee = transInfo.getTransAmt()/100*0.003;
			sumView.setText(showSum);
		}
		// 显示转账手续费
		if (!TextUtils.isEmpty(String.valueOf(cardFee))) {
			// Zero is written out as "￥:0.00". Other values use the "###.##" pattern, which drops
			// trailing zeros, so 250 shows "￥:2.5", 100 shows "￥:1" and 1234 shows "￥:12.34".
			if (cardFee == 0) {
				feeView.setText("￥:0.00");
			} else {
				DecimalFormat df = new DecimalFormat("###.##");
				feeView.setText("￥:" + df.format(cardFee/100.0));
			}
		}
		// 显示转账卡号
		if (!TextUtils.isEmpty(String.valueOf(transInfo.getAccountNumber()))) {
			transOutCardView.setText(CardNumberFormatter.mask(String.valueOf(transInfo.getAccountNumber())));
		}
	}

	/**
	 * 绑定监听事件
	 */
	public void bindListeners() {
		sureBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.transInfo_sure_btn:
			// "HH" is the 24-hour field (00-23). merchantDate has 14 digits. The order id has 17
			// digits including milliseconds, followed by the last six characters of the mobile
			// number, for 23 characters in all.
			SimpleDateFormat formate00 = new SimpleDateFormat("yyyyMMddHHmmss");
			String merchantDate = formate00.format(new Date());
			SimpleDateFormat formate = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String merchantOrderId = formate.format(new Date());
			// Without a user, or with an empty mobile number, the order id is just the 17-digit
			// timestamp.
			if (userLogin != null) {
				String phoneNum = userLogin.getMobile();
				Log.i("info", phoneNum + "phoneNum--->");
				if (!TextUtils.isEmpty(phoneNum)) {
					int lengthIndex = phoneNum.length() - 6;
					String subNum = phoneNum.substring(lengthIndex);
					merchantOrderId += subNum;
				}
			}
			// The order id and time are stored on the request even when the network check below
			// fails. The next tap builds and stores new ones.
			transInfo.setMerchantOrderId(merchantOrderId);
			transInfo.setMerchantOrderTime(merchantDate);
			if (NetworkUtils.isNetworkAvailable(this)) {
				startTransfer(transInfo);
			} else {
				NetworkUtils.showNetworkSettingsDialog(this);
			}
			break;
		case R.id.remain_back_btn:
			this.finish();
			break;
		case R.id.reamin_home_btn:

			Intent intent1 = new Intent(this, PeanutsHomeActy.class);
			startActivity(intent1);
			break;
		default:
			break;
		}

	}

	/**
	 * 发起卡转账
	 */
	public void startTransfer(final TransferMoneyReqVO transVO) {
		// Each call creates and shows a fresh loading dialog, replacing the one held in
		// progressDialog, before the request thread starts.
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		new Thread(new TransferRequestTask(this, transVO)).start();

	}
}

/*
 * Shows the result of a successful balance query, taken from the RemainSearchResVO passed in the
 * "responseVO" extra. onCreate finds the views, binds the two buttons and then fills the views, so
 * fillData depends on initViews having run first. Each value is copied only when it is non-empty;
 * otherwise the layout's default text stays. The balance is converted from hundredths into a ￥
 * amount. Both buttons open PeanutsHomeActy without finishing this screen.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.NumberUtils2;
import com.quarevel.pay.vo.RemainSearchResVO;

/**
 * 余额查询成功后的界面
 * 
 */
public class RemainSearchSuccessActy extends BaseActy implements
		View.OnClickListener {

	private Button backBtn, homeBtn;
	private RemainSearchResVO responseVO;

	// 借记卡/贷记卡
	private TextView bankNameTv, cardTypeTv, bankCardTv, accountTv,
			currencyTv; // 开户行、卡类型、银行卡号、账户、币种
	private static ContextApplication appContext;

	public void initViews() {
		backBtn = (Button) findViewById(R.id.remain_back_btn); // 退出按钮
		homeBtn = (Button) findViewById(R.id.reamin_home_btn); // 首页按钮
		bankNameTv = (TextView) findViewById(R.id.bankname_tv); // 银行名字
		cardTypeTv = (TextView) findViewById(R.id.cardtype_value_tv); // 卡类型
		bankCardTv = (TextView) findViewById(R.id.bankcard_value_tv); // 银行卡号
		accountTv = (TextView) findViewById(R.id.account_value_tv); // 账户
		currencyTv = (TextView) findViewById(R.id.account_currency_value_tv); // 币种
	}

	public void fillData() {
		responseVO = (RemainSearchResVO) getIntent().getSerializableExtra(
				"responseVO");
		if (!TextUtils.isEmpty(responseVO.getBankName())) {
			bankNameTv.setText(responseVO.getBankName());
		}

		// 银行卡格式化
		if (!TextUtils.isEmpty(responseVO.getAccountNumber())) {
			// The account number is shown only in its masked form.
			bankCardTv.setText(CardNumberFormatter.mask(responseVO.getAccountNumber()));
		}
		if (!TextUtils.isEmpty(responseVO.getAccountBalance())) {
			String accountBalance=responseVO.getAccountBalance(); // 账户余额
			// Treats the stored balance as hundredths: "12345" times 0.01 gives 123.45, which
			// roundDouble then rounds to two places. A non-numeric string makes Double.valueOf
			// throw NumberFormatException.
			String result = String.valueOf(NumberUtils2.roundDouble(Double.valueOf(accountBalance).doubleValue() * 0.01, 2));
			accountTv.setText("￥" + result);
		}
		if (!TextUtils.isEmpty(responseVO.getBalanceCurrency())) {
			currencyTv.setText(responseVO.getBalanceCurrency());
		}
		if (!TextUtils.isEmpty(responseVO.getCardType())) {
			cardTypeTv.setText(responseVO.getCardType());
		}
	}

	public void bindListeners() {
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remain_back_btn:// 退出按钮
		// The back case falls through into the home case, so both buttons lead to the home screen.
		case R.id.reamin_home_btn://首页按钮
			Intent intent = new Intent();
			intent.setClass(this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_remain_success);
		appContext = (ContextApplication) getApplicationContext(); 
		initViews();
		bindListeners();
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
	}
}

package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarevel.pay.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 快捷支付确认：输入短信验证码，fastPay.do 完成充值
 */
public class MarhuiRechargeKJZFMacksureActivity extends Activity {
	Context context = this;
	// orderNo = 银行订单号(fastSms.do), orderNumber = 商户订单号, money = 金额(分)
	String orderNo, money, orderNumber;
	EditText verifyCodeInput;
	// fastPay.do 的 error
	String extraValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marhui_activity_user_recharge_kjzf_ok);
		orderNumber = getIntent().getStringExtra("orderNumberI");
		orderNo = getIntent().getStringExtra("orderNo");
		money = getIntent().getStringExtra("Money");
		((TextView) findViewById(R.id.tv_cardstyle)).setText("credit".equals(getIntent().getStringExtra("cardStyle")) ? "信用卡" : "储蓄卡");
		((TextView) findViewById(R.id.tv_bankcard_number)).setText(getIntent().getStringExtra("bankcardNumber"));
		((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.tv_idcard_number)).setText(getIntent().getStringExtra("idcardNumber"));
		((TextView) findViewById(R.id.tv_telphoe_number)).setText(getIntent().getStringExtra("telphoneNumber"));
		((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("month") + "/" + getIntent().getStringExtra("year"));
		verifyCodeInput = (EditText) findViewById(R.id.et_makesure_number);
		findViewById(R.id.btn_sure).setOnClickListener(new PayClickListener(this));
		findViewById(R.id.marhui_btn_back).setOnClickListener(new BackToRechargeClickListener(this));
	}

	static String buildVerifyJson(String orderNo, String money, String code, String orderNumber) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("orderNo", orderNo);
		fields.put("money", money);
		fields.put("code", code);
		fields.put("orderNumber", orderNumber);
		return new Gson().toJson(fields);
	}
}

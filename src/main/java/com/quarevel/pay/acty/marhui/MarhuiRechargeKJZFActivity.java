package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarevel.pay.R;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 快捷支付：填写银行卡信息，获取短信验证码(fastSms.do)后进入确认页
 */
public class MarhuiRechargeKJZFActivity extends Activity {
	// 借记卡银行
	static String[] bankNames = { "工商银行", "农业银行", "中国银行", "建设银行", "招商银行" };
	static String[] bankCodes = { "01020000", "01030000", "01040000", "01050000", "03080000" };
	// 信用卡银行
	static String[] allBankNames = { "工商银行", "农业银行", "中国银行", "建设银行", "招商银行",
			"交通银行", "中信银行", "光大银行", "民生银行", "兴业银行", "浦发银行", "广发银行", "平安银行" };
	static String[] allBankCodes = { "01020000", "01030000", "01040000", "01050000", "03080000",
			"03010000", "03020000", "03030000", "03050000", "03090000", "03100000", "03060000", "04100000" };

	Context context = this;
	// 金额(分)与商户订单号来自 MarhuiFastPayActivity
	String money, merchantOrderId, orderNum;
	// fastSms.do 失败时的提示
	String cardNo;
	String pendingName = "debit";
	// PersonInfoTask 写入：cardMoney = 真实姓名, personIdNo = 身份证号
	String cardMoney, personIdNo;
	Spinner bankSpinner, monthSpinner, yearSpinner;
	EditText bankCardInput, nameInput, idCardInput, phoneInput, cvvInput;
	TextView numberText;
	RadioButton cvvYesRadio, cvvNoRadio;
	ArrayAdapter<String> bankAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marhui_activity_user_recharge_kjzf);
		money = getIntent().getStringExtra("Money");
		merchantOrderId = getIntent().getStringExtra("merchantOrderId");
		bankSpinner = (Spinner) findViewById(R.id.spinner_bank);
		monthSpinner = (Spinner) findViewById(R.id.spinner_month);
		yearSpinner = (Spinner) findViewById(R.id.spinner_year);
		bankCardInput = (EditText) findViewById(R.id.et_bankcard_number);
		nameInput = (EditText) findViewById(R.id.et_name);
		idCardInput = (EditText) findViewById(R.id.et_idcard_number);
		phoneInput = (EditText) findViewById(R.id.et_telphoe_number);
		cvvInput = (EditText) findViewById(R.id.et_number);
		numberText = (TextView) findViewById(R.id.tv_number);
		cvvYesRadio = (RadioButton) findViewById(R.id.rb_credit);
		cvvNoRadio = (RadioButton) findViewById(R.id.rb_debit);

		String[] months = new String[12];
		for (int i = 0; i < 12; i++) {
			months[i] = String.format("%02d", i + 1);
		}
		String[] years = new String[11];
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(year + i);
		}
		monthSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months));
		yearSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, years));

		((RadioGroup) findViewById(R.id.rg_cardtype)).setOnCheckedChangeListener(new CardTypeChangeListener(this));
		cvvNoRadio.setChecked(true);
		findViewById(R.id.btn_code).setOnClickListener(new FastSmsClickListener(this));
		findViewById(R.id.marhui_btn_back).setOnClickListener(new KjzfBackListener(this));
		new PersonInfoTask(this).execute(new String[0]);
	}

	/** 银行卡号(输入齐全时)，否则提示并返回 null */
	String checkInput() {
		String card = bankCardInput.getText().toString().trim();
		if (card.isEmpty()) {
			Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_LONG).show();
		} else if (nameInput.getText().toString().trim().isEmpty()
				|| idCardInput.getText().toString().trim().isEmpty()) {
			Toast.makeText(this, "请输入姓名和身份证号", Toast.LENGTH_LONG).show();
		} else if (phoneInput.getText().toString().trim().isEmpty()) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
		} else if ("credit".equals(pendingName) && cvvInput.getText().toString().trim().isEmpty()) {
			Toast.makeText(this, "请输入信用卡背面末三位", Toast.LENGTH_LONG).show();
		} else {
			return card;
		}
		return null;
	}

	/** 借记卡快捷支付请求 */
	static String buildKjzfRequest(String cardType, String bankCode, String bankCard, String name,
			String idCard, String phone, String month, String year, String money, String merchantOrderId) {
		return new Gson().toJson(kjzfFields(cardType, bankCode, bankCard, name, idCard, phone, month, year,
				money, merchantOrderId));
	}

	/** 信用卡快捷支付请求，带 CVV */
	static String buildKjzfRequestWithCvv(String cardType, String bankCode, String bankCard, String name,
			String idCard, String phone, String month, String year, String money, String cvv,
			String merchantOrderId) {
		Map<String, String> fields = kjzfFields(cardType, bankCode, bankCard, name, idCard, phone, month,
				year, money, merchantOrderId);
		fields.put("cvv", cvv);
		return new Gson().toJson(fields);
	}

	private static Map<String, String> kjzfFields(String cardType, String bankCode, String bankCard,
			String name, String idCard, String phone, String month, String year, String money,
			String merchantOrderId) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("cardType", cardType);
		fields.put("bankCode", bankCode);
		fields.put("bankCard", bankCard);
		fields.put("name", name);
		fields.put("idCard", idCard);
		fields.put("phone", phone);
		fields.put("month", month);
		fields.put("year", year);
		fields.put("money", money);
		fields.put("merchantOrderId", merchantOrderId);
		return fields;
	}
}

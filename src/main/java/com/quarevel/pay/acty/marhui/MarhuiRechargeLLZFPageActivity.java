package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 连连支付充值页面：订单号与实名信息由 OrderNoTask 加载，确认后交给连连支付 SDK
 */
public class MarhuiRechargeLLZFPageActivity extends Activity {
	String money, cardNo, orderNum;
	// OrderNoTask 写入：idCard = 真实姓名, name = 身份证号, phone = 用户 id
	String idCard, name, phone;
	TextView userNameText;
	EditText cardNumberText;
	CheckBox agreeCheckBox;
	// 0 = 无卡号, 1 = 带卡号支付
	int retryCount;
	Handler handler = new LlzfPayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_llzf_bindcard);
		money = getIntent().getStringExtra("money");
		cardNo = getIntent().getStringExtra("cardNo");
		userNameText = (TextView) findViewById(R.id.tv_username);
		cardNumberText = (EditText) findViewById(R.id.et_bankcard);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_agree);
		if (cardNo != null) {
			cardNumberText.setText(cardNo);
		}
		retryCount = cardNo == null ? 0 : 1;
		((Button) findViewById(R.id.btn_next)).setOnClickListener(new LlzfPayClickListener(this));
		findViewById(R.id.marhui_btn_back).setOnClickListener(new FinishClickListener(this));
		new OrderNoTask(this).execute(new String[0]);
	}

	final String buildMoneyJson(String money) {
		return "{\"money\":\"" + money + "\"}";
	}

	/** 连连支付订单：订单号、金额(元)、用户与实名信息 */
	final Map<String, String> buildPayRequest() {
		Map<String, String> order = new LinkedHashMap<String, String>();
		order.put("no_order", orderNum);
		order.put("money_order", money);
		order.put("user_id", phone);
		order.put("acct_name", idCard);
		order.put("id_no", name);
		return order;
	}

	/** 同上，带银行卡号 */
	final Map<String, String> buildPayRequestWithCard() {
		Map<String, String> order = buildPayRequest();
		order.put("card_no", cardNo);
		return order;
	}
}

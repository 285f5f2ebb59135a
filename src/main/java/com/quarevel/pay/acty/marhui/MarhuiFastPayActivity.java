/*
 * A fast-pay screen with an amount field, a back button and a confirm button. Both click listeners
 * receive this activity, and buildMoneyJson formats the amount into a one-field JSON body.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quarevel.pay.R;

public class MarhuiFastPayActivity extends Activity {

	private Button backBtn;
    private Button confirmBtn;
    EditText moneyEdit;

    private void initViews(){
    	moneyEdit=(EditText) findViewById(R.id.et_money_fast);
    	backBtn=(Button) findViewById(R.id.marhui_btn_back);
    	backBtn.setText("返回");
    	confirmBtn=(Button) findViewById(R.id.btn_sure);
    }
    private void bindListeners(){
    	backBtn.setOnClickListener(new FastPayFinishListener(this));
    	confirmBtn.setOnClickListener(new FastPayClickListener2(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marhui_fastpay);
		initViews();
		bindListeners();
	}

	/**
	 * Inserts money as given with no escaping; "12.50" becomes {"money":"12.50"}.
	 */
	final String buildMoneyJson(String money) {
		StringBuilder sb = new StringBuilder();
		sb.append("{").append("\"money\":\"").append(money).append("\"}");
		return sb.toString();
	}

	String amountInCents;
	String merchantOrderId;
}

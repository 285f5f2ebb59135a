/*
 * A recharge screen inflates the recharge_llzf layout, then finds the amount input and three
 * buttons (recharge, fast pay and back). Each button gets its own listener object, and each
 * listener is constructed with a reference to this activity.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quarevel.pay.R;

/**
 * 充值页面
 * ClassName: MarhuiRechargeActivity <br/>
 */
public class MarhuiRechargeActivity extends Activity{
    EditText amountInput;
    private Button rechargeBtn,fastPayBtn,backBtn;
    /**
     * Package-visible fields that this class itself neither reads nor assigns.
     */
    String amountText,orderId,payMode;

    private void initViews() {
        amountInput = (EditText) findViewById(R.id.et_inputmoney);
        rechargeBtn = (Button) findViewById(R.id.btn_recharge);
        fastPayBtn= (Button) findViewById(R.id.btn_fast_pay);
        backBtn = (Button) findViewById(R.id.marhui_btn_back);
    }

    private void bindListeners() {
        // Each listener receives this activity, so it can reach the package-visible fields such as
        // amountInput.
        rechargeBtn.setOnClickListener(new RechargeClickListener(this));
        fastPayBtn.setOnClickListener(new FastPayClickListener(this));
        backBtn.setOnClickListener(new RechargeBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recharge_llzf);
        initViews();
        bindListeners();
    }
}

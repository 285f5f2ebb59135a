/*
 * An account home screen shows seven text entries and a back button. A single onClick maps each
 * entry's view id to the activity it opens. onCreate must look up the views before bindListeners
 * attaches this activity as their listener.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.R;

/**
 * 我的账户  首页
 * ClassName: MarhuiMyAccountActivity <br/>
 */
public class MarhuiMyAccountActivity extends Activity implements View.OnClickListener {

    /**
     * Each of these seven entries opens its own activity; none of them carries data of its own.
     */
    private TextView rechargeText, withdrawText, personInfoText, bankCardText
            , biddingBorrowText, bidSuccessBorrowText, repaymentText;
    private Button backButton;

    private void initViews() {
        backButton = (Button) findViewById(R.id.marhui_btn_back);
        rechargeText = (TextView) findViewById(R.id.recharge_tv);
        withdrawText = (TextView) findViewById(R.id.withdraw_tv);
        personInfoText = (TextView) findViewById(R.id.person_info_tv);
        bankCardText = (TextView) findViewById(R.id.bank_card_managent_tv);
        biddingBorrowText = (TextView) findViewById(R.id.bidding_borrow_tv);
        bidSuccessBorrowText = (TextView) findViewById(R.id.bid_succes_borrow_tv);
        repaymentText = (TextView) findViewById(R.id.repayment_tv);
    }

    private void bindListeners() {
        rechargeText.setOnClickListener(this);
        withdrawText.setOnClickListener(this);
        personInfoText.setOnClickListener(this);
        bankCardText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        bidSuccessBorrowText.setOnClickListener(this);
        biddingBorrowText.setOnClickListener(this);
        repaymentText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // An intent is created only in the branches that navigate; the back branch just finishes.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.marhui_btn_back:
                finish();
                break;
            case R.id.recharge_tv: //充值
                intent = new Intent(this, MarhuiRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw_tv: //提现
                intent = new Intent(this, MarhuiWidthDrawActivity.class);
                startActivity(intent);
                break;
            case R.id.person_info_tv: //个人信息
                intent = new Intent(this, MarhuiPersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.bank_card_managent_tv: // 银行卡管理
                intent = new Intent(this, MarhuiBankCardManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.bidding_borrow_tv: // 投资中
                intent = new Intent(this, MarhuiInvestingFollowActivity.class);
                // This is the only entry that passes an extra: "manageType" set to "投资中". All
                // other targets are started with no extras.
                intent.putExtra("manageType", "投资中");
                startActivity(intent);
                break;
            case R.id.bid_succes_borrow_tv:
                // The bid-succeeded entry opens the investment-succeeded screen with no extras.
                intent = new Intent(this, MarhuiInvestSucceedActivity.class);
                startActivity(intent);
                break;
            case R.id.repayment_tv:
                // The repayment entry opens the fund records screen.
                intent = new Intent(this, MarhuiFundRecordsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.marhui_myaccount_activity);
        // initViews must run before bindListeners, because bindListeners uses the views it
        // assigns.
        initViews();
        bindListeners();
    }

}

/*
 * Shows up to two bank cards and opens the add/edit screen for each one. onCreate and onRestart
 * start a query task whose results fill the card fields and views. Each edit button packs one
 * card's bank, branch, number and id into extras under the keys the add screen reads. The add
 * button starts an audit query task instead of opening a screen.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.view.LoadingDialog;

/**
 * 银行卡管理
 */
public class MarhuiBankCardManagementActivity extends Activity implements
		View.OnClickListener {
	
	/**
	 * Views for the first card slot; the ones ending in 2 belong to the second slot.
	 */
	TextView realNameTv;
	TextView bankNameTv;
	TextView branchBankTv;
	TextView cardNoTv;
	
	TextView realName2Tv;
	TextView bankName2Tv;
	TextView branchBank2Tv;
	TextView cardNo2Tv;
	
	LinearLayout firstCardLayout;
	LinearLayout secondCardLayout;
	
	/**
	 * Values for the first card, sent when the switch button opens the edit screen.
	 */
	String realName;
	String bankName;
	String subBankName;
	String cardNo;
	String bankId;
	
	/**
	 * Values for the second card, sent by the change button.
	 */
	String realName2;
	String bankName2;
	String subBankName2;
	String cardNo2;
	String bankId2;
	
	LoadingDialog cardManager;
	Context context=this;
	int selectedIndex=0;

	final Handler handler=new BankCardManagementHandler(this);

	/**
	 * Called after initViews in onCreate, so all four buttons are present in the inflated layout.
	 */
	private void bindListeners(){
		findViewById(R.id.marhui_btn_back).setOnClickListener(this);
		findViewById(R.id.switch_bank_card_btn).setOnClickListener(this);
		findViewById(R.id.change_bank_card_btn).setOnClickListener(this);
		findViewById(R.id.add_bank_card_btn).setOnClickListener(this);
	}
	
	 
	public void initViews(){
		cardManager=LoadingDialog.create(context);
		
		realNameTv=(TextView) findViewById(R.id.bank_card_realname_tv);
		bankNameTv=(TextView) findViewById(R.id.bank_card_name_tv);
		branchBankTv=(TextView) findViewById(R.id.branch_bank_tv);
		cardNoTv=(TextView) findViewById(R.id.bank_card_no_tv);
		
		firstCardLayout=(LinearLayout) findViewById(R.id.first_bank_car_layout);
		secondCardLayout=(LinearLayout) findViewById(R.id.second_bank_card_layout);
		
		
		realName2Tv=(TextView) findViewById(R.id.bank_card_realname2_tv);
		bankName2Tv=(TextView) findViewById(R.id.bank_card_name2_tv);
		branchBank2Tv=(TextView) findViewById(R.id.branch_bank2_tv);
		cardNo2Tv=(TextView) findViewById(R.id.bank_card_no2_tv);
	}
	/**
	 * Runs asynchronously; the fields below stay as they were until its results are delivered.
	 */
	public void loadBankCards(){
		new QueryBankCardTask(MarhuiBankCardManagementActivity.this).execute(new String[0]);
	}


	@Override
	public void onClick(View v) { 
		switch(v.getId()){
		
		case R.id.marhui_btn_back:
			finish();
			break;
			
		// Because extras are always attached here, the add screen opens in update mode even if
		// these fields are still null.
		case R.id.switch_bank_card_btn:
				Bundle bundle=new Bundle();
				String openBank=bankName;
				String subBank=subBankName;
				String card=cardNo;
				// Keys must match the ones MarhuiBankCardAddActivity reads: openBank, subBank,
				// cardNo and bankId.
				bundle.putString("openBank", openBank);
				bundle.putString("subBank", subBank);
				bundle.putString("cardNo", card);
				bundle.putString("bankId", bankId); 
				Intent intent=new Intent();
				intent.putExtras(bundle);
				intent.setClass(context, MarhuiBankCardAddActivity.class);
				startActivity(intent);
			
			break;
			
		case R.id.add_bank_card_btn:
			new QueryPersonAuditTask(MarhuiBankCardManagementActivity.this).execute(new String[0]);
			break;
		
		
			
			// Same as the switch case, but it carries the second card's values.
			case R.id.change_bank_card_btn:
				 
				    Bundle bundle2=new Bundle();
					String openBank2=bankName2;
					String subBank2=subBankName2;
					String card2=cardNo2;
					bundle2.putString("openBank", openBank2);
					bundle2.putString("subBank", subBank2);
					bundle2.putString("cardNo", card2);
					bundle2.putString("bankId", bankId2);
					
					Intent intent2=new Intent();
					intent2.putExtras(bundle2);
					intent2.setClass(context, MarhuiBankCardAddActivity.class);
					startActivity(intent2);
					
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.marhui_activity_bankcard_management);
		initViews();
		loadBankCards();
		bindListeners(); 
	}

	/** 从添加/修改银行卡返回时重新查询 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadBankCards();
	}
}

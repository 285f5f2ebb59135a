package com.quarevel.pay.acty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.WaterDepartmentListResVO;
import com.quarevel.pay.vo.WaterSearchResVO;

import java.text.DecimalFormat;

/**
 * 账单信息界面：显示选中的账单，确认后去缴费（预缴费单位先输入金额）
 */
public class BillInfoActy extends BaseActy implements View.OnClickListener {
	private Button backButton;
	private Button homeButton;
	private Button sureButton;
	private TextView customerNameTv; //客户名称
	private TextView lastRemainTv; //余额
	private TextView shouldPayTv; //应缴金额
	private TextView delayMoneyTv; //违约金
	private TextView billDateTv; //账期
	private TextView cooperationTv; //缴费单位

	private WaterSearchResVO searchResult;
	private WaterDepartmentListResVO departVO;
	private String item;
	private String provinceId;
	private String cityId;
	private String userNo;
	private String mobileNo;

	public void initViews() {
		backButton = (Button) findViewById(R.id.about_back_btn);
		homeButton = (Button) findViewById(R.id.about_home_btn);
		sureButton = (Button) findViewById(R.id.bill_sure_btn);
		customerNameTv = (TextView) findViewById(R.id.customer_name_tv);
		lastRemainTv = (TextView) findViewById(R.id.last_remain_tv);
		shouldPayTv = (TextView) findViewById(R.id.should_pay_tv);
		delayMoneyTv = (TextView) findViewById(R.id.delay_money_tv);
		billDateTv = (TextView) findViewById(R.id.bill_date_tv);
		cooperationTv = (TextView) findViewById(R.id.cooperation_tv);
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	/** 金额单位：分，显示为元 */
	static String toYuan(String fen) {
		if (TextUtils.isEmpty(fen)) {
			return "";
		}
		return "￥" + new DecimalFormat("0.00").format(Long.parseLong(fen) * 0.01);
	}

	public void showBill() {
		if (searchResult != null) {
			customerNameTv.setText(searchResult.getCustomerName());
			lastRemainTv.setText(toYuan(searchResult.getBalanceAmount()));
			shouldPayTv.setText(toYuan(searchResult.getPayAmount()));
			delayMoneyTv.setText(toYuan(searchResult.getLeePayAmount()));
			billDateTv.setText(searchResult.getBillDate());
		}
		if (departVO != null) {
			cooperationTv.setText(departVO.getWiliName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_back_btn:
			finish();
			break;
		case R.id.about_home_btn:
			startActivity(new Intent(this, PeanutsHomeActy.class));
			break;
		case R.id.bill_sure_btn:
			Intent intent = new Intent();
			// 预缴费单位先输入缴费金额
			if (departVO != null && "1".equals(departVO.getIsPrePay())) {
				intent.setClass(this, InputWecSumActy.class);
			} else {
				intent.setClass(this, WaterEleCoalPayActy.class);
			}
			intent.putExtra("flag", "bill");
			intent.putExtra("searchVO", searchResult);
			intent.putExtra("departVO", departVO);
			intent.putExtra("item", item);
			intent.putExtra("provinceId", provinceId);
			intent.putExtra("cityId", cityId);
			intent.putExtra("userNo", userNo);
			intent.putExtra("mobileNo", mobileNo);
			intent.putExtra("transTerminalId", "");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_billinfo);
		Intent intent = getIntent();
		searchResult = (WaterSearchResVO) intent.getSerializableExtra("waterSearchInfo");
		departVO = (WaterDepartmentListResVO) intent.getSerializableExtra("departVO");
		item = intent.getStringExtra("item");
		provinceId = intent.getStringExtra("provinceId");
		cityId = intent.getStringExtra("cityId");
		userNo = intent.getStringExtra("userNo");
		mobileNo = intent.getStringExtra("mobileNo");
		initViews();
		showBill();
		bindListeners();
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

/*
 * Shows the violation records passed in by intent, split into those whose dealId is "1" and all
 * others, and lets the user switch between the two lists. Each switch resets totalAmount and
 * selectedList and builds a new CheckedStates adapter over the chosen list, the amount TextView
 * and the zero total. The next button packs the selected records, the vehicle details and the
 * displayed amount into a FlagVO and opens BillInfoSureActy. onCreate must create the three lists
 * before initViews, which fills and reads them.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.vo.FlagVO;
import com.quarevel.pay.vo.IllegalInfoResVO;

import java.util.ArrayList;

/**
 * 违章记录Activity
 */
public class IllegalRecordsActy extends BaseActy implements View.OnClickListener{

	/**
	 * Public and handed to each adapter; the next button forwards whatever text it shows as the
	 * amount.
	 */
	public TextView shallPayTv;			//应付金额
	private Button backBtn;				//返回按钮
	private Button homeBtn;				//主页按钮
	private Button nextBtn;				//下一步按钮
	private Button dealBtn;				//可办理列表按钮
	private Button notDealBtn;			//不可办理按钮
	private ListView recordList;		//违章记录列表
	private Intent intent;				//意图
	private IllegalInfoResVO illegalInfo;
	CheckBox chooseAllBox;				//选择全部选择框
	com.quarevel.pay.adapter.CheckedStates recordAdapter;//违章记录有checkbox的adapter
	int itemIndex;
	IllegalInfoResVO currentRecord;
	/**
	 * 不可办理的
	 */
	ArrayList<IllegalInfoResVO> notDealedList;
	/**
	 * 可办理的记录，违章返回的
	 */
	ArrayList<IllegalInfoResVO> dealedList;
	/**
	 * 可办理的，选中的数据集合
	 */
	ArrayList<IllegalInfoResVO> selectedList;
	/**
	 * 车牌号码
	 */
	private String carNum;
	private String engineNum;
	private String carTypeName;
	/**
	 * 总金额
	 */
	public int totalAmount = 0;
	/**
	 * 车架号
	 */
	private String chassisNumValue = "";
	/**
	 * 当前是否是处于可办理的模式
	 * 是，true，否，false
	 */
	boolean isDealMode = false;
	
	public void initViews() {
		backBtn = (Button) findViewById(R.id.about_back_btn);
		homeBtn = (Button) findViewById(R.id.about_home_btn);
		nextBtn =(Button) findViewById(R.id.bill_next_btn);
		shallPayTv = (TextView) findViewById(R.id.shall_pay_tv);
		chooseAllBox = (CheckBox) findViewById(R.id.choose_all_btn);
		recordList = (ListView) findViewById(R.id.illegal_record_lv);
		
		// Records are split once here by dealId: exactly "1" goes to dealedList, and anything
		// else, including null, goes to notDealedList.
		if (illegalInfo != null && illegalInfo.getList().size() >= 1) {
			if (dealedList != null) {
				dealedList.clear();
			}
			for (int i = 0; i < illegalInfo.getList().size(); i++) {
				if ("1".equals(illegalInfo.getList().get(i).getDealId())) {
					dealedList.add(illegalInfo.getList().get(i));
				}else {
					notDealedList.add(illegalInfo.getList().get(i));
				}
			}
		}
		
		dealBtn = (Button) findViewById(R.id.deal_btn);
		notDealBtn = (Button) findViewById(R.id.not_deal_btn);
		//切换回可办理的记录
		totalAmount = 0;
		// Starts in deal mode with an empty selection and an unchecked select-all box, the same
		// state the deal button restores.
		if (selectedList.size()>=1) {
			selectedList.clear();
		}
		chooseAllBox.setVisibility(View.VISIBLE);
		chooseAllBox.setEnabled(true);
		chooseAllBox.setChecked(false);
		isDealMode = true;
		if (dealedList.size() >= 1) {
			// The adapter receives shallPayTv and the reset total of 0; with no dealable records
			// only a toast is shown.
			recordAdapter = new com.quarevel.pay.adapter.CheckedStates(IllegalRecordsActy.this, dealedList, shallPayTv, totalAmount);
			recordList.setAdapter(recordAdapter);
			recordAdapter.notifyDataSetChanged();
		}else{
			ViewUtil.showToast(IllegalRecordsActy.this, "暂无可办理记录~");
		}
		
	}
	public void bindListeners() {
		dealBtn.setOnClickListener(this);
		notDealBtn.setOnClickListener(this);
		shallPayTv.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		// Rows don't take focus and the list allows several checked rows, so row taps reach
		// RecordItemClickListener.
		recordList.setItemsCanFocus(false);
		recordList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		recordList.setOnItemClickListener(new RecordItemClickListener(this));
		chooseAllBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.about_back_btn:
			finish();
			break;
		case R.id.about_home_btn:
			Intent intent1 = new Intent();
			intent1.setClass(IllegalRecordsActy.this, PeanutsHomeActy.class);
			startActivity(intent1);
			break;
		case R.id.deal_btn://可办理的
			//切换回可办理的记录
			totalAmount = 0;
			// Switching modes drops the old selection, so records picked in one list never carry
			// over to the other.
			if (selectedList.size()>=1) {
				selectedList.clear();
			}
			chooseAllBox.setVisibility(View.VISIBLE);
			chooseAllBox.setEnabled(true);
			chooseAllBox.setChecked(false);
			isDealMode = true;
			if (dealedList.size() >= 1) {
				recordAdapter = new com.quarevel.pay.adapter.CheckedStates(IllegalRecordsActy.this, dealedList, shallPayTv, totalAmount);
				recordList.setAdapter(recordAdapter);
				recordAdapter.notifyDataSetChanged();
			}else{
				// Removing the adapter keeps the other mode's rows from staying on screen when
				// this list is empty.
				recordList.setAdapter(null);
				ViewUtil.showToast(IllegalRecordsActy.this, "暂无可办理记录~");
			}
			break;
		case R.id.not_deal_btn://不可办理的
			/**
			 * @desc 切换模式为不可办理，清除选中的记录和数据
			 */
			totalAmount = 0;
			if (selectedList.size()>=1) {
				selectedList.clear();
			}
			// String.valueOf of an int is never empty, so the shown amount is always reset to 0
			// here.
			if (!TextUtils.isEmpty(String.valueOf(totalAmount))) {
				shallPayTv.setText(String.valueOf(totalAmount));
			}
			// In not-dealable mode the select-all box is hidden and disabled, and isDealMode is
			// false.
			chooseAllBox.setVisibility(View.GONE);
			chooseAllBox.setEnabled(false);
			isDealMode = false;
			if (notDealedList.size() >= 1) {
				recordAdapter = new com.quarevel.pay.adapter.CheckedStates(IllegalRecordsActy.this, notDealedList, shallPayTv, totalAmount);
				recordList.setAdapter(recordAdapter);
				recordAdapter.notifyDataSetChanged();
			}else{
				recordList.setAdapter(null);
				ViewUtil.showToast(IllegalRecordsActy.this, "暂无可办理记录~");
			}
			break;
		case R.id.bill_next_btn:
			Log.i("info", "responseList.size()"+selectedList.size());
			// The amount is taken from the displayed text (whole yuan); IllegalPayActy parses it.
			String amount = shallPayTv.getText().toString();
			// Moves on only with at least one selected record; the amount is copied only when its
			// text is non-empty.
			if (selectedList.size() >= 1) {
				FlagVO vo = new FlagVO();
				vo.setList(selectedList);
				vo.setCarNum(carNum);
				vo.setCarType(carTypeName);
				vo.setEngineNum(engineNum);
				vo.setCarChessisNum(chassisNumValue);
				if (!TextUtils.isEmpty(amount)) {
					vo.setAmount(amount);
				}
				Intent intent = new Intent();
				intent.setClass(IllegalRecordsActy.this, BillInfoSureActy.class);
				intent.putExtra("flagVO", vo);
				startActivity(intent);
			}else{
				ViewUtil.showToast(IllegalRecordsActy.this, "亲,请先选择账单~");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 违章记录界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_illegal_records);
		intent =getIntent();
		if (intent != null) {
			illegalInfo = (IllegalInfoResVO) intent.getSerializableExtra("illegalInfoResVO");
			carNum = intent.getStringExtra("carNum");
			engineNum = intent.getStringExtra("engineNum");
			chassisNumValue = intent.getStringExtra("engineChassisNum");
			// Missing chassis and engine extras become empty strings, so FlagVO never gets null
			// for them; carNum and carTypeName may stay null.
			if (chassisNumValue == null) {
				chassisNumValue = "";
			}
			if (engineNum == null) {
				engineNum = "";
			}
			carTypeName = intent.getStringExtra("carTypeName");
		}
		// The lists must exist before initViews, which clears, fills and reads them.
		selectedList = new ArrayList<IllegalInfoResVO>();
		dealedList = new ArrayList<IllegalInfoResVO>();
		notDealedList = new ArrayList<IllegalInfoResVO>();
		initViews();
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

/*
 * Bill-payment screen for water, electricity and gas fees. Tapping a fee button resets the whole
 * form and its saved picks, sets billType to "00", "01" or "02" and starts a background query for
 * the logged-in user. The province, city and payment-unit fields open single-choice dialogs built
 * from provinceData, cityData and departmentData; each dialog preselects its first entry and
 * stores that entry's name and id at once. The search button checks those fields and the typed
 * inputs in a fixed order, builds a WaterSearchReqVO and hands it to searchBill. Every network
 * call shows a loading dialog, then either runs its task on a new thread or, with no network,
 * closes the dialog and offers network settings.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.view.AmountKeyboard;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.WaterDepartmentListResVO;
import com.quarevel.pay.vo.WaterEleResVO;
import com.quarevel.pay.vo.WaterSearchReqVO;
import com.quarevel.pay.vo.WaterSearchResVO;

/**
 * 公共事业界面  水费/电费/燃气费
 */
public class WaterElectricCoalActy extends BaseActy implements View.OnClickListener,View.OnFocusChangeListener{
	private Button waterFeeBtn;
	private Button eleFeeBtn;
	private Button gasFeeBtn;
	private Button waterSearchBtn;
	private Button aboutBackBtn;
	private Button aboutHomeBtn;
	TextView provinceTv;
	TextView cityTv;
	TextView departmentTv;
	EditText paymentDateEdit;
	EditText sumEdit;
	private EditText receiptNumberEdit;
	private EditText phoneEdit;
    /**
     * Amount from validateAmount with the "￥：" prefix, the point and the commas removed;
     * "￥：1,234.50" becomes "123450".
     */
    private String amountValue;
    private AmountKeyboard amountInputHelper;

	Dialog departmentDialog;
	Dialog provinceDialog;
	Dialog cityDialog;
	Dialog selectionDialog;

	/**
	 * Lists backing the province and city pickers; the fee buttons null them, and the picker taps
	 * refuse to open while they are null or empty.
	 */
	WaterEleResVO provinceData;
	WaterEleResVO cityData;
	WaterDepartmentListResVO departmentData;
	/**
	 * Payment unit whose flags decide which optional fields the search request gets; null means
	 * none are sent.
	 */
	WaterDepartmentListResVO selectedDepartment;
	int selectedIndex;
	/**
	 * Static, and reassigned from the application context in both onCreate and onResume.
	 */
	private static  ContextApplication appContext;
	@Override
	public void initViews() {
		waterFeeBtn=(Button)findViewById(R.id.water_fee_btn);
		eleFeeBtn=(Button)findViewById(R.id.ele_fee_btn);
		gasFeeBtn=(Button)findViewById(R.id.gas_fee_btn);
		waterSearchBtn=(Button)findViewById(R.id.water_search_btn);
		provinceTv=(TextView)findViewById(R.id.province_tv);
		cityTv=(TextView)findViewById(R.id.city_tv);
		departmentTv=(TextView)findViewById(R.id.wec_department_tv);
		paymentDateEdit=(EditText)findViewById(R.id.wec_paymentdate_edtv);
		sumEdit=(EditText)findViewById(R.id.wec_sum_edtv);
		receiptNumberEdit=(EditText)findViewById(R.id.receipt_number_edtv);
		phoneEdit=(EditText)findViewById(R.id.wec_phone_edtv);
		aboutBackBtn = (Button)findViewById(R.id.about_back_btn);
		aboutHomeBtn = (Button)findViewById(R.id.about_home_btn);
	}
	
	
	//网络交易任务 ,先判断网络状态，如果未连接显示去设置网络对话框
	ProgressDialog progressDialog = null;
	Handler handler = new ResponseHandler2(this);
	/**
	 * 0 means no province or city chosen, and the search rejects either at 0.
	 */
	int provinceId;
	int cityId;
	/**
	 * Payment-unit code; null or empty blocks the search.
	 */
	String wiliCode;
	String provinceName;
	String cityName;
	String departmentName;
	/**
	 * Replaced only when the application holds a non-null login result, so an earlier value
	 * survives otherwise.
	 */
	UserLoginResVO loginUser;
	/**
	 * Lists each unit's getWiliName, preselects index 0 and stores that entry's name and wiliCode
	 * right away, so pressing OK without touching the list still yields a valid pick. The dialog
	 * cannot be cancelled by back or an outside touch, so only its two buttons close it; a null or
	 * empty list shows nothing.
	 */
	public void showDepartmentDialog(
			final WaterDepartmentListResVO departmentListResVO)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择省份");
		
		if (departmentListResVO.getList() != null
				&& departmentListResVO.getList().size()>=1)
		{
			final String[] itemStrings = new String[departmentListResVO
					.getList().size()];
			for (int i = 0; i < departmentListResVO.getList().size(); i++)
			{
				itemStrings[i] = departmentListResVO.getList().get(i).getWiliName();
			}
			
			departmentName = itemStrings[0];
			wiliCode = departmentListResVO.getList().get(0).getWiliCode();
			
			builder.setSingleChoiceItems(itemStrings, 0,new DepartmentChoiceListener(this, itemStrings, departmentListResVO)  );

			builder.setPositiveButton("确定", new DepartmentConfirmListener(this, departmentListResVO));

			builder.setNegativeButton("取消", new DepartmentDialogDismissListener(this));

			departmentDialog = builder.create();
			departmentDialog.setCancelable(false);
			departmentDialog.setCanceledOnTouchOutside(false);
			departmentDialog.show();
		}
		
	}

	
	
	/**
	 * Same pattern as showDepartmentDialog, filling provinceName and provinceId from getName and
	 * getId; a null or empty list shows nothing.
	 */
	public void showProvinceDialog(
			final WaterEleResVO departmentListResVO)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择省份");
		
		if (departmentListResVO.getList() != null
				&& departmentListResVO.getList().size()>=1)
		{
			final String[] itemStrings = new String[departmentListResVO
					.getList().size()];
			for (int i = 0; i < departmentListResVO.getList().size(); i++)
			{
				itemStrings[i] = departmentListResVO.getList().get(i).getName();
			}
			
			provinceName = itemStrings[0];
			provinceId = departmentListResVO.getList().get(0).getId();
			
			builder.setSingleChoiceItems(itemStrings, 0, new ProvinceSelectListener3(this, itemStrings, departmentListResVO));

			builder.setPositiveButton("确定",  new ProvinceConfirmListener3(this));

			builder.setNegativeButton("取消", new DismissDialogListener8(this));

			provinceDialog = builder.create();
			provinceDialog.setCancelable(false);
			provinceDialog.setCanceledOnTouchOutside(false);
			provinceDialog.show();
		}
	
	}
	
	WaterSearchResVO searchResult;
	/**
	 * The loading dialog is shown before the network check; without a network it is closed again
	 * and the settings dialog is shown, otherwise WaterSearchTask runs on a new thread.
	 */
	public void searchBill(WaterSearchReqVO vo) {
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			WaterSearchTask task = new WaterSearchTask(this, vo);

			new Thread(task).start();

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	
	
	/**
	 * Same flow as searchBill with EleQueryTask; the task takes userId before item, the reverse of
	 * this method's parameters.
	 */
	public void queryFees(String item,String userId) {
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			EleQueryTask task = new EleQueryTask(this,userId,item);

			new Thread(task).start();

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}
	
	
	/**
	 * Same flow with EleQueryWithDateTask, passing userId, item and then phone.
	 */
	public void queryFeesWithPhone(String item,String userId,String phone) {
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			EleQueryWithDateTask task = new EleQueryWithDateTask(this,userId,item,phone);

			new Thread(task).start();

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}
	
	
	/**
	 * Same flow with PayRequestTask, which takes orderNo, item, txnAmt, txnType in that order
	 * rather than this method's order.
	 */
	public void queryFeesFull(String item,String orderNo,String txnAmt,String txnType) {
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			PayRequestTask task = new PayRequestTask(this,orderNo,item,txnAmt,txnType);

			new Thread(task).start();

		} else {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}
	
	
	/**
	 * Same pattern for cities, filling cityName and cityId; confirming goes through
	 * QueryConfirmListener.
	 */
	public void showCityDialog(
			final WaterEleResVO departmentListResVO)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择省份");
		
		if (departmentListResVO.getList() != null
				&& departmentListResVO.getList().size()>=1)
		{
			final String[] itemStrings = new String[departmentListResVO
					.getList().size()];
			for (int i = 0; i < departmentListResVO.getList().size(); i++)
			{
				itemStrings[i] = departmentListResVO.getList().get(i).getName();
			}
			
			cityName = itemStrings[0];
			cityId =  departmentListResVO.getList().get(0).getId();
			
			builder.setSingleChoiceItems(itemStrings, 0,
					new CitySelectListener2(this, itemStrings, departmentListResVO)

			);

			builder.setPositiveButton("确定", new QueryConfirmListener(this));
			
			builder.setNegativeButton("取消", new PayDialogDismissListener(this));
			
			cityDialog = builder.create();
			cityDialog.setCancelable(false);
			cityDialog.setCanceledOnTouchOutside(false);
			cityDialog.show();
		}
	
	}

	
	@Override
	public void bindClickListeners() {
		aboutHomeBtn.setOnClickListener(this);
		aboutBackBtn.setOnClickListener(this);
		waterFeeBtn.setOnClickListener(this);
		eleFeeBtn.setOnClickListener(this);
		gasFeeBtn.setOnClickListener(this);
		waterSearchBtn.setOnClickListener(this);
		provinceTv.setOnClickListener(this);
		sumEdit.setOnClickListener(this);
		sumEdit.setOnFocusChangeListener(this);
		cityTv.setOnClickListener(this);
		departmentTv.setOnClickListener(this);
	}
	
	// 去掉"￥："前缀和小数点、千分位，得到以分为单位的金额
	public boolean validateAmount(String amountStr){
		boolean validated = true;
		if (amountStr == null || "".equals(amountStr.trim())) {
			return validated;
		}else {
			amountValue = amountStr.replace("￥：", "").trim();
			if (amountValue == null || "".equals(amountValue) || "0.00".equals(amountValue)) {
				DialogUtil.showAlert(WaterElectricCoalActy.this, getResources().getString(R.string.input_sum_strg));
				return false;
			}
			
			amountValue = amountValue.replace(".", "").replace(",","");
		}
		
		return validated;
	}
	private String userId;
	/**
	 * Set by the fee buttons: "00" water, "01" electricity, "02" gas; sent as the request item.
	 */
	String billType;
	String deviceId;
	@Override
	public void onClick(View v) {
		
		Intent intent = null;
		switch (v.getId()) {
		case R.id.about_home_btn:
			intent = new Intent();
			intent.setClass(this, PeanutsHomeActy.class);
			startActivity(intent);
			
			break;
		case R.id.about_back_btn:
			finish();
			break;
		// Each fee button clears every pick and input, hides the date and amount fields and resets
		// the amount to "￥：0.00", so ids from the previous bill type cannot reach the next search.
		case R.id.water_fee_btn:
			paymentDateEdit.setVisibility(View.GONE);
			sumEdit.setVisibility(View.GONE);

			departmentData = null;
			searchResult = null;
			selectedDepartment = null;
			provinceData = null;
			cityData = null;
			provinceTv.setText("");
			cityTv.setText("");
			departmentTv.setText("");
			paymentDateEdit.setText("");
            sumEdit.setText("￥："+ "0.00");
            receiptNumberEdit.setText("");
            phoneEdit.setText("");
			wiliCode = null;
			provinceId = 0;
			cityId = 0;
			billType = "00";
			
			waterFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.water_active));
			eleFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_normal));
			gasFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.gas_normal));
			// If loginUser is null, userId keeps any value from an earlier tap, so the empty-id
			// alert appears only when no id was ever read.
			if(loginUser != null){
				userId = loginUser.getUserId();
			}
			if (TextUtils.isEmpty(userId)) {
				
				DialogUtil.showAlert(WaterElectricCoalActy.this, "userId不能为空");
			} else {
				queryFees(billType,userId);
			}

			break;
		// Same reset as the water button, with billType "01".
		case R.id.ele_fee_btn:
			departmentData = null;
			searchResult = null;
			selectedDepartment = null;
			provinceData = null;
			cityData = null;
			paymentDateEdit.setVisibility(View.GONE);
			sumEdit.setVisibility(View.GONE);

			
			provinceTv.setText("");
			cityTv.setText("");
			departmentTv.setText("");
			paymentDateEdit.setText("");
            sumEdit.setText("￥："+ "0.00");
            receiptNumberEdit.setText("");
            phoneEdit.setText("");
			wiliCode = null;
			provinceId = 0;
			cityId = 0;
			billType = "01";
			
			waterFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.water_normal));
			eleFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_active));
			gasFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.gas_normal));
			if(loginUser != null){
				userId = loginUser.getUserId();
			}
			if (TextUtils.isEmpty(userId)) {
				
				DialogUtil.showAlert(WaterElectricCoalActy.this, "userId不能为空");
			} else {
				queryFees(billType,userId);
			}
			break;
		// Same reset, with billType "02".
		case R.id.gas_fee_btn:
			departmentData = null;
			searchResult = null;
			selectedDepartment = null;
			provinceData = null;
			cityData = null;
			paymentDateEdit.setVisibility(View.GONE);
			sumEdit.setVisibility(View.GONE);

			
			provinceTv.setText("");
			cityTv.setText("");
			departmentTv.setText("");
			paymentDateEdit.setText("");
            sumEdit.setText("￥："+ "0.00");
            receiptNumberEdit.setText("");
            phoneEdit.setText("");
			wiliCode = null;
			provinceId = 0;
			cityId = 0;
			billType = "02";
			waterFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.water_normal));
			eleFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_normal));
			gasFeeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.gas_active));
			if(loginUser != null){
				userId = loginUser.getUserId();
			}
			if (TextUtils.isEmpty(userId)) {
				
				DialogUtil.showAlert(WaterElectricCoalActy.this, "userId不能为空");
			} else {
				queryFees(billType,userId);
			}
			break;
		case R.id.province_tv:
			// Opens the picker only when the list has at least one entry; otherwise a hint alert
			// is shown.
			if (provinceData != null && provinceData.getList().size() >= 1) {
				
				showProvinceDialog(provinceData);
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "亲,暂无省份信息~");
				
			}
			break;
		case R.id.city_tv:
			if (cityData != null && cityData.getList().size() >= 1) {
				
				showCityDialog(cityData);
			} else {
				
				DialogUtil.showAlert(WaterElectricCoalActy.this, "亲,暂无城市信息~");
			}
			break;
		case R.id.wec_department_tv:
			if (departmentData != null && departmentData.getList().size() >= 1) {

				showDepartmentDialog(departmentData);
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "亲,暂无缴费单位信息~");
			}
			break;

		case R.id.wec_sum_edtv:
			// A fresh AmountKeyboard is built on each tap, replacing the previous helper.
			amountInputHelper = new AmountKeyboard(v, this,
					sumEdit, 1);
			amountInputHelper.showKeyboard();
			break;
		case R.id.water_search_btn:

			// Checks run in a fixed order and stop at the first failure with an alert: user, item,
			// province, city, unit code, then the unit's optional fields, receipt number and
			// phone.
			WaterSearchReqVO vo = new WaterSearchReqVO();
			if (loginUser != null) {
				// The user id must be a decimal integer string; anything else makes parseInt throw
				// NumberFormatException.
				vo.setUserId(Integer.parseInt(loginUser.getUserId()));
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "userId不能为空");
				return;
			}

			if (!TextUtils.isEmpty(billType)) {
				vo.setItem(billType);
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "item不能为空");
				return;
			}

			if (provinceId != 0) {
				vo.setProvinceId(String.valueOf(provinceId));
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "省份Id不能为空");
				return;
			}

			if (cityId != 0) {
				vo.setCityId(String.valueOf(cityId));
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "城市Id不能为空");
				return;
			}

			if (!TextUtils.isEmpty(wiliCode)) {
				vo.setWiliCode(wiliCode);
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "缴费事业单位编号不能为空");
				return;
			}

			// With no selected unit none of these optional fields are sent, and each flag is
			// copied only when non-empty.
			if (selectedDepartment != null) {
				String billTypeCode = selectedDepartment.getBillTypeCode();
				if (!TextUtils.isEmpty(billTypeCode)) {
					vo.setBillTypeCode(billTypeCode);
				} 

				String channelId = selectedDepartment.getChannelId();
				if (!TextUtils.isEmpty(channelId)) {
					vo.setChannelId(channelId);
				} 

				String channelKind = selectedDepartment.getChannelKind();
				if (!TextUtils.isEmpty(channelKind)) {
					vo.setChannelKind(channelKind);
				} 

				String wltiId = selectedDepartment.getWltiId();
				if (!TextUtils.isEmpty(wltiId)) {
					vo.setWltiId(wltiId);
				} 

				String isHaveBillDate = selectedDepartment.getIsHaveBillDate();
				if (!TextUtils.isEmpty(isHaveBillDate)) {
					vo.setIsHaveBillDate(isHaveBillDate);

					// "1" makes the bill date from paymentDateEdit mandatory.
					if ("1".equals(isHaveBillDate)) {
						String billDate = paymentDateEdit.getText().toString();
						if (TextUtils.isEmpty(billDate)) {
							DialogUtil.showAlert(WaterElectricCoalActy.this,
									"账期不能为空");
							return;
						} else {
							vo.setBillDate(billDate);
						}

					}
				} 

				String isHavePayAmount = selectedDepartment.getIsHavePayAmount();
				if (!TextUtils.isEmpty(isHavePayAmount)) {
					vo.setIsHavePayAmount(isHavePayAmount);

					// "1" adds the typed amount in the smallest currency unit: "￥：0.50" becomes
					// "050" in validateAmount, which Long.parseLong turns into 50, sent as "50".
					// An empty field sends no amount.
					if ("1".equals(isHavePayAmount)) {
						
						String amountStr = sumEdit.getText().toString();
						if (!TextUtils.isEmpty(amountStr)) {
							if(validateAmount(amountStr))
							{
								Log.i("info", "temp====>"+amountValue);
								amountStr = amountValue;
							}
							else
							{
								return;
							}
							
							vo.setAmount(String.valueOf(Long.parseLong(amountStr)));
						} 
					}
				} 

				String isPrePay = selectedDepartment.getIsPrePay();
				if (!TextUtils.isEmpty(isPrePay)) {
					vo.setIsPrePay(isPrePay);
				}
			}

			// Receipt and phone are kept in fields as well as in the request.
			receiptNo = receiptNumberEdit.getText().toString();
			if (!TextUtils.isEmpty(receiptNo)) {
				vo.setUserNo(receiptNo);
			} else {
				DialogUtil.showAlert(WaterElectricCoalActy.this, "待缴费单据编号不能为空");
				return;
			}
			mobileNo = phoneEdit.getText().toString();
			if (!TextUtils.isEmpty(mobileNo)) {
				// A non-empty phone must also pass CommonUtils.isPhoneNumber.
				if(CommonUtils.isPhoneNumber(mobileNo)==false) {
					DialogUtil.showAlert(this, getResources().getString(R.string.telephone_strg));
					return;
				}
				vo.setMobileNo(mobileNo);
			} else {

				DialogUtil.showAlert(WaterElectricCoalActy.this, "用户手机号不能为空");
				return;
			}
			searchBill(vo);

			break;

		default:
			break;
		}

	}
	String receiptNo;
	String mobileNo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_water_elec_coal);
		deviceId = CryptoUtil.getDeviceId();
		appContext = (ContextApplication)getApplicationContext();
		if(appContext.getUserLoginRes() != null){
			loginUser = appContext.getUserLoginRes();
		}
		initViews();
		bindClickListeners();
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.wec_sum_edtv:
			if(hasFocus){
			amountInputHelper = new AmountKeyboard(v, this,
					sumEdit, 1);
			amountInputHelper.showKeyboard();
			}
			break;
		default:
			break;
		}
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
    	// Reloads the login result on every resume, so a login finished elsewhere is picked up on
    	// return.
    	appContext = (ContextApplication)getApplicationContext();
		if(appContext.getUserLoginRes() != null){
			loginUser = appContext.getUserLoginRes();
		}
    }
}

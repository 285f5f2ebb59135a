/*
 * Collects the customer, contact and mailing details for a payment, checks them when the confirm
 * button is pressed, and passes them with the caller's FlagVO to IllegalPayActy. Two check boxes,
 * for returning the penalty receipt and for mailing the invoice, keep "true"/"false" string flags
 * and decide which address fields are visible. The confirm handler only checks fields that are
 * visible, so field visibility is the state that ties the two handlers together. Province and city
 * lookups run on background threads in task classes that are given this activity. The picker
 * dialogs preselect their first entry and record its name and id.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.util.PayResultHolder;
import com.quarevel.pay.vo.FlagVO;
import com.quarevel.pay.vo.MailProvinceResVO;
import com.quarevel.pay.vo.SaveIllegalInfoReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

public class BillInfoSureActy extends BaseActy implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private CheckBox rebackCheckBox, mailCheckBox;
	private EditText invoiceTitleEdit, customerNameEdit, zipCodeEdit, addressEdit,
			telephoneEdit, receiverEdit;
	private LinearLayout provinceLayout;
	private Button backButton, sureButton, homeButton;
	/**
	 * Holds the launching intent read in onCreate, where the "flagVO" extra is taken from it.
	 */
	private Intent intent;
	private SaveIllegalInfoReqVO saveReqVO;
	/**
	 * Static, but reassigned in both onCreate and onResume, so it always points at the current
	 * application object.
	 */
	private static ContextApplication applicationContext;
	private RadioButton manRadioButton, girlRadioButton;
	/**
	 * gender stays null until a radio button is clicked, then holds "true" for the man button or
	 * "false" for the girl button, and is sent as is.
	 */
	private String gender, defaultGender = "男性", userId;
	ProgressDialog progressDialog = null;
	TextView provinceTextView, cityTextView;
	/**
	 * Created with this activity when the instance is constructed, before onCreate runs.
	 */
	Handler handler = new ProvinceQueryHandler(this);
	// 缺省状态下为false
	private String penaltyReceiptFlag = "false", mailInvoiceFlag = "false";
	/**
	 * "2" while invoice mailing is checked and "0" otherwise; copied into the request unchanged.
	 */
	private String mailTypeId = "0";
	String provinceName;
	String cityName;
	MailProvinceResVO provinceResVO;
	/**
	 * Must hold a non-empty list before the city picker can open; otherwise a toast is shown
	 * instead.
	 */
	MailProvinceResVO cityResVO;
	// 选中的省、市id
	int provinceId, cityId;
	int counter;
	UserLoginResVO userLoginInfo;
	/**
	 * Read from the launching intent and forwarded unchanged to IllegalPayActy.
	 */
	private FlagVO flagVO;
	Dialog provinceDialog, cityDialog; // 弹出的省/市选择对话框
	/**
	 * Set from CryptoUtil.getDeviceKey() in onCreate.
	 */
	String channelCode;
	// 设备id
	private String transTerminalId = "";
	/**
	 * Shown whenever either mailing option is checked, together with the address fields.
	 */
	private TextView feePayTextView;
	Dialog tipDialog;

	/**
	 * 以初始化所有acti元素
	 */
	public void initViews() {
		// Only valid after setContentView, because findViewById searches the layout that is
		// already set; bindListeners relies on every field assigned here.
		feePayTextView = (TextView) findViewById(R.id.fee_pay_tv);
		provinceLayout = (LinearLayout) findViewById(R.id.province_llyt);
		provinceTextView = (TextView) findViewById(R.id.maill_area_province_tv);
		cityTextView = (TextView) findViewById(R.id.maill_area_city_tv);
		backButton = (Button) findViewById(R.id.about_back_btn);
		homeButton = (Button) findViewById(R.id.about_home_btn);
		manRadioButton = (RadioButton) findViewById(R.id.man_rbtn);
		girlRadioButton = (RadioButton) findViewById(R.id.girl_rbtn);
		rebackCheckBox = (CheckBox) findViewById(R.id.reback_cb);
		mailCheckBox = (CheckBox) findViewById(R.id.mail_cb);
		// 以下部分输入框根据邮寄情况显示或隐藏
		invoiceTitleEdit = (EditText) findViewById(R.id.bill_company_edtv);
		customerNameEdit = (EditText) findViewById(R.id.customer_name_edtv);
		zipCodeEdit = (EditText) findViewById(R.id.zip_code_edtv);
		addressEdit = (EditText) findViewById(R.id.detail_address_edtv);
		telephoneEdit = (EditText) findViewById(R.id.customer_telephone_edtv);
		receiverEdit = (EditText) findViewById(R.id.customer_receiver_edtv);
		sureButton = (Button) findViewById(R.id.bill_sure_btn);
	}

	/**
	 * 该方法是用于加载省信息的方法
	 */
	public void loadUserInfo(int provinceNo) {
		// 显示等待框
		progressDialog = DialogUtil.createLoadingDialog(this);
		// The loading dialog is shown before the network check, so the offline branch has to
		// dismiss it itself; on the online branch ProvinceQueryTask gets this activity and the
		// number. onClick passes the parsed user id here.
		progressDialog.show();
		// 判断当前网络 是否可用
		if (NetworkUtils.isNetworkAvailable(this)) {
			// 在子线程中查询
			new Thread(new ProvinceQueryTask(this, provinceNo)).start();
		} else {
			// Offline: close the spinner first so the network settings dialog is not hidden behind
			// it.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(BillInfoSureActy.this);
		}
	}

	/**
	 * 该方法在子线程中查询地区信息
	 */
	public void queryAreaInfo(int provinceNo, String userId) {
		// 显示等待框
		progressDialog = DialogUtil.createLoadingDialog(this);
		// Same pattern as loadUserInfo, but runs CityQueryTask with both the number and the user
		// id.
		progressDialog.show();
		// 判断当前网络 是否可用
		if (NetworkUtils.isNetworkAvailable(this)) {
			// 在子线程中查询
			new Thread(new CityQueryTask(this, provinceNo, userId)).start();
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(BillInfoSureActy.this);
		}
	}

	/**
	 *该方法用于加载市信息到选择对话框
	 */
	public void showCityPicker(final MailProvinceResVO cityVO) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BillInfoSureActy.this);
		builder.setTitle("请选择市信息");
		// An empty or null list returns before show(), so the builder is thrown away and cityName
		// and cityId keep their earlier values.
		if (cityVO.getList() == null || cityVO.getList().size() < 1) {
			return;
		}
		String mProvinces[] = new String[cityVO.getList().size()];
		for (int i = 0; i < cityVO.getList().size(); i++) {
			mProvinces[i] = cityVO.getList().get(i).getName();
		}
		// Row 0 is preselected, so pressing confirm without touching a row keeps the first city.
		// For example, with ["A","B"] cityName becomes "A" and cityId the id of entry 0.
		cityName = mProvinces[0];
		cityId = cityVO.getList().get(0).getId();
		// The choice listener gets the same name array and VO, so it can map a clicked index back
		// to its entry.
		builder.setSingleChoiceItems(mProvinces, 0, new ProvinceChoiceListener(this,
				mProvinces, cityVO));
		builder.setPositiveButton("确定", new ProvinceConfirmListener(this));
		builder.setNegativeButton("取消", new DismissProvinceListener(this));
		cityDialog = builder.create();
		// Back and outside touches are ignored, so only the two buttons close the dialog.
		cityDialog.setCancelable(false);
		cityDialog.setCanceledOnTouchOutside(false);
		cityDialog.show();
	}

	/**
	 * 该方法是用户设置界面上控件的监听器的方法
	 */
	public void bindListeners() {

		provinceTextView.setOnClickListener(this);
		cityTextView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// The radio buttons use click listeners, so gender changes only on a user click and not
		// when a button is checked from code.
		manRadioButton.setOnClickListener(this);
		girlRadioButton.setOnClickListener(this);
		rebackCheckBox.setOnCheckedChangeListener(this);
		mailCheckBox.setOnCheckedChangeListener(this);
		sureButton.setOnClickListener(this);
	}

	/**
	 * 该方法用于加载省信息到选择对话框
	 */
	public void showProvincePicker(final MailProvinceResVO provinduceVO) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BillInfoSureActy.this);
		builder.setTitle("请选择省份");
		if (provinduceVO.getList() == null || provinduceVO.getList().size() < 1) {
			return;
		}
		String mProvinces[] = new String[provinduceVO.getList().size()];
		for (int i = 0; i < provinduceVO.getList().size(); i++) {
			mProvinces[i] = provinduceVO.getList().get(i).getName();
		}
		// As in showCityPicker, the first province is preselected and recorded before the dialog
		// is shown.
		provinceName = mProvinces[0];
		provinceId = provinduceVO.getList().get(0).getId();
		builder.setSingleChoiceItems(mProvinces, 0, new CityChoiceListener(this,
				mProvinces, provinduceVO));
		builder.setPositiveButton("确定", new CityConfirmListener(this));
		builder.setNegativeButton("取消", new DismissCityListener(this));
		provinceDialog = builder.create();
		// Not cancelable, so the dialog is closed only through its confirm or cancel listener.
		provinceDialog.setCancelable(false);
		provinceDialog.setCanceledOnTouchOutside(false);
		provinceDialog.show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Visibility rule: the invoice title is visible only while invoice mailing is checked, and
		// the receiver, province, address, zip and fee views are visible while either box is
		// checked. For example, with reback checked and mail unchecked, everything except the
		// invoice title is shown.
		switch (buttonView.getId()) {
		case R.id.reback_cb:
			//点击罚单回寄状态
			if (isChecked) {
				penaltyReceiptFlag = "true";
				provinceLayout.setVisibility(View.VISIBLE);
				// Reads the other box's flag so that checking reback does not hide an invoice
				// title that mailing still needs.
				if ("true".equals(mailInvoiceFlag)) {
					invoiceTitleEdit.setVisibility(View.VISIBLE);
				}else {
					invoiceTitleEdit.setVisibility(View.GONE);
				}
				receiverEdit.setVisibility(View.VISIBLE);
				addressEdit.setVisibility(View.VISIBLE);
				zipCodeEdit.setVisibility(View.VISIBLE);
				feePayTextView.setVisibility(View.VISIBLE);
			} else {
				//取消罚单回寄状态
				if ("true".equals(mailInvoiceFlag)) {
					invoiceTitleEdit.setVisibility(View.VISIBLE);
					receiverEdit.setVisibility(View.VISIBLE);
					provinceLayout.setVisibility(View.VISIBLE);
					addressEdit.setVisibility(View.VISIBLE);
					zipCodeEdit.setVisibility(View.VISIBLE);
					feePayTextView.setVisibility(View.VISIBLE);
				}else {
					invoiceTitleEdit.setVisibility(View.GONE);
					receiverEdit.setVisibility(View.GONE);
					provinceLayout.setVisibility(View.GONE);
					addressEdit.setVisibility(View.GONE);
					zipCodeEdit.setVisibility(View.GONE);
					feePayTextView.setVisibility(View.GONE);
				}
				penaltyReceiptFlag = "false";
			}
			break;

		case R.id.mail_cb:
			//点击发票邮寄操作
			if (isChecked) {
				//选中发票邮寄
				mailTypeId = "2";
				mailInvoiceFlag = "true";
				provinceLayout.setVisibility(View.VISIBLE);
				invoiceTitleEdit.setVisibility(View.VISIBLE);
				receiverEdit.setVisibility(View.VISIBLE);
				addressEdit.setVisibility(View.VISIBLE);
				zipCodeEdit.setVisibility(View.VISIBLE);
				feePayTextView.setVisibility(View.VISIBLE);
			} else {
				//取消发票邮寄状态
				mailInvoiceFlag = "false";
				mailTypeId = "0";
				// Unchecking mailing always hides the invoice title, but keeps the address fields
				// while the penalty receipt is still wanted.
				if("true".equals(penaltyReceiptFlag)){
					invoiceTitleEdit.setVisibility(View.GONE);
					receiverEdit.setVisibility(View.VISIBLE);
					provinceLayout.setVisibility(View.VISIBLE);
					addressEdit.setVisibility(View.VISIBLE);
					zipCodeEdit.setVisibility(View.VISIBLE);
					feePayTextView.setVisibility(View.VISIBLE);
				}else {
					invoiceTitleEdit.setVisibility(View.GONE);
					receiverEdit.setVisibility(View.GONE);
					provinceLayout.setVisibility(View.GONE);
					addressEdit.setVisibility(View.GONE);
					zipCodeEdit.setVisibility(View.GONE);
					feePayTextView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_back_btn:
			// 使程序返回到上一个画面
			finish();
			break;
		case R.id.about_home_btn:
			// 点击首页按钮，返回到首页
			Intent intent = new Intent();
			intent.setClass(BillInfoSureActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		// 点击男性单选按钮
		case R.id.man_rbtn:
			gender = "true";
			break;
		// 点击女性单选按钮
		case R.id.girl_rbtn:
			gender = "false";
			break;
		case R.id.maill_area_province_tv:
			// 点击省份事件
			if (userLoginInfo != null) {
				String userId = userLoginInfo.getUserId();
				if (TextUtils.isEmpty(userId)) {
					return;
				}
				// 加载选择的省信息
				loadUserInfo(Integer.parseInt(userId));
			}
			break;
		case R.id.maill_area_city_tv:
			// 点击市事件
			if (cityResVO == null || cityResVO.getList() == null || cityResVO.getList().size() < 1) {
				ViewUtil.showToast(BillInfoSureActy.this, "暂时还没获取到市信息~");
				return;
			}
			showCityPicker(cityResVO);
			break;
		case R.id.bill_sure_btn:
			// 通过点击确定按钮，跳转到IllegalPayActy
			saveReqVO = new SaveIllegalInfoReqVO();
			// With no logged-in user, no userId is set on the request.
			if (userLoginInfo != null) {
				String userId = userLoginInfo.getUserId();
				if (TextUtils.isEmpty(userId)) {
					ViewUtil.showToast(BillInfoSureActy.this, "userId,不能为空~");
					return;
				}
				saveReqVO.setUserId(Integer.parseInt(userId));
			}
			// The flags are only ever assigned "true" or "false", so both setters always run.
			if (!TextUtils.isEmpty(penaltyReceiptFlag)) {
				saveReqVO.setIsNeedPenaltyReceipts(penaltyReceiptFlag);
			}
			if (!TextUtils.isEmpty(mailInvoiceFlag)) {
				saveReqVO.setIsNeedMailInvoice(mailInvoiceFlag);
			}
			saveReqVO.setMailTypeId(mailTypeId);
			String customerName = customerNameEdit.getText().toString();
			if (TextUtils.isEmpty(customerName)) {
				ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入客户名称~");
				return;
			}
			saveReqVO.setCustName(customerName);
			String gender1 = gender;
			// May be null if neither gender button was clicked.
			saveReqVO.setGender(gender1);
			// 设置终端机编号
			saveReqVO.setTransTerminalId(transTerminalId);
			// 处理手机号
			String  phoneNo = telephoneEdit.getText().toString();
			if (TextUtils.isEmpty(phoneNo)) {
				ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入手机号~");
				return;
			}
			if (!CommonUtils.isPhoneNumber(phoneNo)) {
				ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入正确的手机号~");
				return;
			}
			saveReqVO.setMobilePhone(phoneNo);
			saveReqVO.setEmail(null);
			saveReqVO.setPassword(null);
			saveReqVO.setPartnerCustNO(null);
			// 处理邮寄收件人
			String receiverName = receiverEdit.getText().toString();
			// Required-field checks depend on visibility set in onCheckedChanged. A hidden
			// receiver is skipped without a setter call, while a hidden address, zip or title is
			// set to null explicitly.
			if (receiverEdit.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(receiverName)) {
					ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入收件人~");
					return;
				}
				saveReqVO.setLinkMan(receiverName);
			}
			saveReqVO.setTelePhone(null);
			// 设置市名
			if (!TextUtils.isEmpty(cityName)) {
				saveReqVO.setCityName(cityName);
			}
			String address = addressEdit.getText().toString();
			if (addressEdit.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(address)) {
					ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入地址~");
					return;
				}
				saveReqVO.setStreetAddress(address);
			} else {
				saveReqVO.setStreetAddress(null);
			}
			if (zipCodeEdit.getVisibility() == View.VISIBLE) {
				String zipCode = zipCodeEdit.getText().toString();
				if (TextUtils.isEmpty(zipCode)) {
					ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入邮政编码~");
					return;
				}
				saveReqVO.setPostalCode(zipCode);
			} else {
				saveReqVO.setPostalCode(null);
			}
			// 处理发票抬头
			if (invoiceTitleEdit.getVisibility() == View.VISIBLE) {
				String invoiceTitle = invoiceTitleEdit.getText().toString();
				if (TextUtils.isEmpty(invoiceTitle)) {
					ViewUtil.showToast(BillInfoSureActy.this, "亲,请输入发票抬头~");
					return;
				}
				saveReqVO.setInvoiceTitle(invoiceTitle);
			} else {
				saveReqVO.setInvoiceTitle(null);
			}
			// 当前页面封装数据完后，传递给IllegalPayActy
			Intent intent1 = new Intent();
			intent1.setClass(BillInfoSureActy.this, IllegalPayActy.class);
			// Both extras are read back by IllegalPayActy under these exact keys.
			intent1.putExtra("saveVO", saveReqVO);
			intent1.putExtra("flagVO", flagVO);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从当前ACTI中获取到上下文,并获取登录的用户信息
		applicationContext = (ContextApplication) getApplicationContext();
		if (applicationContext.getUserLoginRes() != null) {
			userLoginInfo = applicationContext.getUserLoginRes();
		}
		// 通道号为22时才取终端号, 否则发送空串
		userId = String.valueOf(AppConfig.channelCode);
		if (22 == Integer.parseInt(userId)) {
			transTerminalId = PayResultHolder
					.requestPayResult(BillInfoSureActy.this);
		}
		intent = getIntent();
		if (intent != null) {
			// The caller must supply a "flagVO" extra with a list, because the log line below
			// reads its size.
			flagVO = (FlagVO) intent.getSerializableExtra("flagVO");
		}
		Log.i("info", "flagVO.list.size()==>" + flagVO.getList().size()
				+ "flagVO" + flagVO.getAmount());
		channelCode = CryptoUtil.getDeviceKey();
		// Must come before initViews, which looks views up in this layout.
		setContentView(R.layout.acty_bill_infosure);
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 页面onPause方法调用
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 页面onResume方法调用
		AnalyticsAgent.onResume(this);
		// 从当前ACTI中获取到上下文,并获取登录的用户信息
		applicationContext = (ContextApplication) getApplicationContext();
		if (applicationContext.getUserLoginRes() != null) {
			userLoginInfo = applicationContext.getUserLoginRes();
		}
	}

}

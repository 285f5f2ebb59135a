/*
 * Collects a fixed-line or broadband recharge order: operator, recharge type and face value are
 * chosen in single-choice dialogs, and the numbers are typed into two fields. Choosing face values
 * first fetches them on a worker thread through FaceQueryTask, keyed by user id and the chosen
 * operator index. The confirm button checks the number format, that both entries match, and that
 * every choice is set, then builds a FixedMobileReqVO and hands it to FixedMobileQueryTask on
 * another thread. The dialogs write their picks straight into shared fields that the confirm
 * handler reads later.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.util.PayResultHolder;
import com.quarevel.pay.vo.FaceResVO;
import com.quarevel.pay.vo.FixedMobileReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

// 手机充值
public class PhoneChargeActy extends BaseActy implements View.OnClickListener {
	TextView merchantTv, phoneFaceTv, chargeTypeTv, faceValueTv;
	String operatorName, chargeTypeName, phoneNumber;
	/**
	 * Both indexes are 1-based once a dialog opens; 0 means the matching dialog was never opened,
	 * and confirm rejects that.
	 */
	int operatorIndex, chargeTypeIndex;
	Dialog operatorDialog, faceValueDialog, chargeTypeDialog, spareDialog;
	private EditText phoneEdit,confirmPhoneEdit;
	private Button sureButton;
	private Button backButton, homeButton;
	/**
	 * Static, so every instance shares one reference; onCreate and onResume reassign it.
	 */
	private static ContextApplication appContext;
	private UserLoginResVO loginInfo;
	String deviceKey,faceValue,amount;
	private String channelCode;
	ProgressDialog loadingDialog = null;
	/**
	 * Left empty unless the channel code is 22 at creation.
	 */
	String deviceCode = "";

	Handler handler = new PhoneChargeHandler(this);
	
	public void initViews(){
		merchantTv = (TextView) findViewById(R.id.merchant_tv);// 运营商
		phoneFaceTv = (TextView) findViewById(R.id.phone_face_tv);// 充值面额
		chargeTypeTv = (TextView) findViewById(R.id.charge_type_tv);// 充值类型
		phoneEdit = (EditText) findViewById(R.id.charge_phone_edtv);// 号码
		sureButton = (Button) findViewById(R.id.charge_sure_btn);// 确定键
		backButton = (Button) findViewById(R.id.about_back_btn);
		homeButton = (Button) findViewById(R.id.about_home_btn);
		confirmPhoneEdit = (EditText) findViewById(R.id.charge_surephone_edtv);// 确认号码
		faceValueTv = (TextView) findViewById(R.id.phone_facevalue_tv);// 充值金额
	}

	// 充值面额对话框
	public void showFaceValueDialog(final FaceResVO facevo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择面值");
		if (facevo.getList() == null) {
			return;
		} else if (facevo.getList().size() < 1) {
			return;
		}
		// 单选框字符串数组
		String[] faceValues = new String[facevo.getList().size()];
		for (int i = 0; i < facevo.getList().size(); i++) {
			final FaceResVO adaptervo = facevo.getList().get(i);
			faceValues[i] = adaptervo.getFaceValue();
		}
		// 初始默认选项
		this.faceValue = faceValues[0];
		this.amount = facevo.getList().get(0).getAmount();
		// 第一个参数：单选框的数据集
		// 第二个参数：默认的选项
		// 第三个参数：监听
		builder.setSingleChoiceItems(faceValues, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						faceValue = facevo.getList().get(which).getFaceValue();
						amount = facevo.getList().get(which).getAmount();
						phoneFaceTv.setText(faceValue);
					}
				});
		// 确定 shows the choice and the amount to be deducted. A choice applies as soon as it is
		// tapped, so cancel does not undo it.
		builder.setPositiveButton("确定", new PhoneNumConfirmListener(this));
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		faceValueDialog = builder.create();
		faceValueDialog.setCancelable(false);// 控制不能取消
		faceValueDialog.setCanceledOnTouchOutside(false);
		faceValueDialog.show();
	}

	// 固网充值
	public void submitFixedCharge(final FixedMobileReqVO phonevo) {
		// The loading dialog is shown before the network check and dismissed right here when there
		// is no network, so it never stays up in that case.
		loadingDialog = DialogUtil.createLoadingDialog(PhoneChargeActy.this);
		loadingDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new FixedMobileQueryTask(this, phonevo)).start();
		} else {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	// 获取面值信息
	public void submitPhoneCharge(final String userId, final int flag,
			final int temp) {
		loadingDialog = DialogUtil.createLoadingDialog(PhoneChargeActy.this);
		loadingDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new FaceQueryTask(this, userId, flag, temp)).start();
		} else {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}
	
	public void bindClickListeners(){
		merchantTv.setOnClickListener(this);
		phoneFaceTv.setOnClickListener(this);
		chargeTypeTv.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	// 运营商对话框
	public void showOperatorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择运营商");
		// 单选框字符串数组
		final String[] operatorItems = { "电信", "联通" };
		// 初始默认选项
		operatorName = operatorItems[0];
		operatorIndex = 1;
		builder.setSingleChoiceItems(operatorItems, 0,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						operatorName = operatorItems[which];
						operatorIndex = which + 1;
						merchantTv.setText((CharSequence) operatorName);

					}
				});
		builder.setPositiveButton("确定", new TelecomConfirmListener(this));
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		operatorDialog = builder.create();
		operatorDialog.setCancelable(false);// 控制不能取消
		operatorDialog.setCanceledOnTouchOutside(false);
		operatorDialog.show();
	}

	// 充值类型对话框
	public void showChargeTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择充值类型");
		// 单选框字符串数组
		final String[] chargeType = { "固话", "宽带" };
		// 初始默认选项
		chargeTypeName = chargeType[0];
		chargeTypeIndex = 1;
		builder.setSingleChoiceItems(chargeType, 0,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						chargeTypeName = chargeType[which];
						chargeTypeIndex = which + 1;
						chargeTypeTv.setText((CharSequence) chargeTypeName);
					}
				});
		builder.setPositiveButton("确定", new PackageConfirmListener(this));
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		chargeTypeDialog = builder.create();
		chargeTypeDialog.setCancelable(false);// 控制不能取消
		chargeTypeDialog.setCanceledOnTouchOutside(false);
		chargeTypeDialog.show();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.about_back_btn:
			finish();
			break;
		case R.id.about_home_btn:
			Intent intent = new Intent();
			intent.setClass(PhoneChargeActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		case R.id.merchant_tv: // 运营商
			showOperatorDialog();
			break;
		case R.id.charge_type_tv:// 充值类型
			showChargeTypeDialog();
			break;
		case R.id.phone_face_tv:// 面值
			// Face values can be fetched only with login data; without it an alert is shown.
			if (loginInfo != null) {
				int flag = 2;// 面值
				submitPhoneCharge(loginInfo.getUserId(), flag, operatorIndex);
			} else {
				DialogUtil.showAlert(PhoneChargeActy.this, "亲,用户Id不能为空~");
			}
			break;
		case R.id.charge_sure_btn:// 确定键
			phoneNumber = phoneEdit.getText().toString();
			FixedMobileReqVO phonevo = new FixedMobileReqVO();
			String surePhoneNumber = confirmPhoneEdit.getText().toString();
			// Accepted numbers are 11 or 12 characters long with '-' at index 3, for example
			// "123-45678901". A shorter input never reaches charAt(3), so it cannot throw there.
			if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() <= 0) {
				DialogUtil.showAlert(PhoneChargeActy.this, "亲,请输入固话号码");
			} else if (phoneNumber.length() > 10 && phoneNumber.length() < 13) {
				// 判断固话号码格式
				if ('-' == phoneNumber.charAt(3)) {
					// 号码
					phonevo.setMobile(phoneNumber);
					// 确认号码
					if (!TextUtils.isEmpty(surePhoneNumber)) {
						if (phoneNumber.equals(surePhoneNumber)) {
							if (loginInfo != null) {
								phonevo.setUserId(Integer.parseInt(loginInfo
										.getUserId()));
							}
							// 充值金额
							if (!TextUtils.isEmpty(amount)) {
								// The amount is sent multiplied by 100, so "50" becomes "5000"; a
								// non-numeric amount throws NumberFormatException. The checks run
								// in order (amount, face value, operator, type), and the first one
								// that is missing shows its alert and stops.
								phonevo.setAmount(String.valueOf(Integer.parseInt(amount) * 100));
								if (TextUtils.isEmpty(faceValue)) {
									DialogUtil.showAlert(PhoneChargeActy.this,"亲,请选择充值面额");
									return;
								} else {
									phonevo.setFaceValue(faceValue);
								}
							} else {
								DialogUtil.showAlert(PhoneChargeActy.this,
										"亲,请选择充值面额");
								return;
							}
							// 运营商
							if (operatorIndex > 0) {
								phonevo.setTeltype(String.valueOf(operatorIndex));
							} else {
								DialogUtil.showAlert(PhoneChargeActy.this,
										"亲,请选择运营商");
								return;
							}
							// 充值类型
							if (chargeTypeIndex > 0) {
								phonevo.setChargeType(String.valueOf(chargeTypeIndex));
							} else {
								DialogUtil.showAlert(PhoneChargeActy.this,
										"亲,请选择充值类型");
								return;
							}
							submitFixedCharge(phonevo);
						} else {
							DialogUtil.showAlert(PhoneChargeActy.this,
									"亲,您两次输入的号码不一致");
						}
					} else {
						DialogUtil.showAlert(PhoneChargeActy.this, "亲,请输入确认号码");
					}
				} else {
					DialogUtil.showAlert(PhoneChargeActy.this, "亲,请输入合法的固话号码");
				}
			} else {
				DialogUtil.showAlert(PhoneChargeActy.this, "亲,请输入合法的固话号码");
			}
			break;
		default:
			break;
		}
	}

	// 当前activity创建时调用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login data is copied only when present, so loginInfo stays null until a user is logged
		// in.
		appContext = (ContextApplication) getApplicationContext();
		// 用户登录信息
		if (appContext.getUserLoginRes() != null) {
			loginInfo = appContext.getUserLoginRes();
		}
		channelCode = String.valueOf(AppConfig.channelCode);
		// The code must be numeric, since parseInt throws otherwise.
		if(22 == Integer.parseInt(channelCode)){
			deviceCode = PayResultHolder.requestPayResult(this);
		}
		deviceKey = CryptoUtil.getDeviceKey();
		// The layout must be set before initViews, whose findViewById calls would return null
		// without it, and initViews must run before bindClickListeners.
		setContentView(R.layout.acty_phone_charge);
		// 视图初始化
		initViews();
		// 事件监听绑定
		bindClickListeners();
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
		// 从全局对象中取值
		appContext = (ContextApplication) getApplicationContext();
		// A null login result in the application leaves the previously loaded loginInfo in place.
		if (appContext.getUserLoginRes() != null) {
			loginInfo = appContext.getUserLoginRes();
		}
	}
}

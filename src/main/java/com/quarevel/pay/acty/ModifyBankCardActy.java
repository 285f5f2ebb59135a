package com.quarevel.pay.acty;

import java.util.Timer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.BindBankReqVO;

/**
 * 修改结算银行卡：原卡、新卡(刷卡/插卡或输入两次)、开户行、短信验证码
 */
public final class ModifyBankCardActy extends BaseActivity {
	private TextView oldCardView;
	private EditText bankCardEdit;
	private EditText sureCardEdit;
	private TextView bankInfoView;
	private EditText verifyCodeEdit;
	private TextView timeCountView;
	private Button swipeButton; // 获取验证码按钮
	private Button swipeCardButton;
	private Button insertCardButton;
	private Button sureButton;
	private String bankCardNumber; // 提交的新卡号(不掩码)
	private String openingName;
	private String branchesId;
	private String branchesName;
	private String provinceId;
	private String cityId;
	private String desKey;
	private String tempKey;
	private Timer timer;
	private int countdown;
	private int bankCardChanged; // 1: 卡号来自刷卡
	private int clickPosition;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler(new ModifyBankCardHandler(this));

	/** 新卡号、确认卡号与开户行的检查 */
	public static final boolean checkInputs(ModifyBankCardActy acty) {
		if (acty.bankCardChanged != 1) {
			String card = acty.bankCardEdit.getText().toString().trim();
			if (TextUtils.isEmpty(card)) {
				DialogUtil.showAlert(acty, acty.getString(R.string.bankCardNo_empty_info));
				return false;
			}
			if (!card.equals(acty.sureCardEdit.getText().toString().trim())) {
				DialogUtil.showAlert(acty, "两次输入的银行卡号不一致");
				return false;
			}
			acty.bankCardNumber = card;
		}
		if (TextUtils.isEmpty(acty.branchesId)) {
			DialogUtil.showAlert(acty, "请选择开户行");
			return false;
		}
		return true;
	}

	public static final Handler getHandler(ModifyBankCardActy acty) {
		return acty.handler;
	}

	public static final String getBankCardNumber(ModifyBankCardActy acty) {
		return acty.bankCardNumber;
	}

	public static final String getOpeningName(ModifyBankCardActy acty) {
		return acty.openingName;
	}

	public static final String getBranchesId(ModifyBankCardActy acty) {
		return acty.branchesId;
	}

	public static final String getBranchesName(ModifyBankCardActy acty) {
		return acty.branchesName;
	}

	public static final String getProvinceId(ModifyBankCardActy acty) {
		return acty.provinceId;
	}

	public static final String getCityId(ModifyBankCardActy acty) {
		return acty.cityId;
	}

	public static final ProgressDialog getProgressDialog(ModifyBankCardActy acty) {
		return acty.progressDialog;
	}

	public final String getDesKey() {
		return desKey;
	}

	public final String getTempKey() {
		return tempKey;
	}

	public final void setTempKey(String tempKey) {
		this.tempKey = tempKey;
	}

	public final EditText getVerifyCodeEdit() {
		return verifyCodeEdit;
	}

	public final TextView getTimeCountView() {
		return timeCountView;
	}

	public final Timer getTimer() {
		return timer;
	}

	public final void setTimer(Timer timer) {
		this.timer = timer;
	}

	public final int getCountdown() {
		return countdown;
	}

	public final void setCountdown(int countdown) {
		this.countdown = countdown;
	}

	public final Button getSwipeButton() {
		return swipeButton;
	}

	public final EditText getBankCardEdit() {
		return bankCardEdit;
	}

	public final EditText getSureCardEdit() {
		return sureCardEdit;
	}

	public final int getBankCardChanged() {
		return bankCardChanged;
	}

	public final void setBankCardChanged(int bankCardChanged) {
		this.bankCardChanged = bankCardChanged;
	}

	public final void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}

	public final String getOldBankCard() {
		return getContextApplication().getUserLoginRes().getBankCard();
	}

	/** 发送短信验证码 */
	public final void submitCardRequest(int codeType, String userId, String uuid, String desKey, String mobile) {
		new Thread(new BindBankTask2(this, userId, uuid, desKey, codeType, mobile)).start();
	}

	/** 提交修改绑定银行卡 */
	public final void submitBindRequest(BindBankReqVO requestVO) {
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new BindBankCardTask(this, requestVO)).start();
		} else {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	@Override
	public void showMessage(String cardNumber) {
		// 刷卡得到的卡号：显示掩码，提交原卡号，无需确认卡号
		bankCardNumber = cardNumber;
		bankCardEdit.setText(CardNumberFormatter.mask(cardNumber));
		sureCardEdit.setVisibility(View.GONE);
		bankCardChanged = 1;
		bankInfoView.requestFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 0 && requestCode == 3 && data != null) {
			Bundle extras = data.getExtras();
			branchesId = extras.getString("branchesId");
			provinceId = extras.getString("provinceId");
			cityId = extras.getString("cityId");
			branchesName = extras.getString("branchesName");
			openingName = extras.getString("openingName");
			String provinceName = extras.getString("provinceName");
			String cityName = extras.getString("cityName");
			if (!TextUtils.isEmpty(openingName) && !TextUtils.isEmpty(branchesName) && !TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
				bankInfoView.setText((provinceName.equals(cityName) ? provinceName : provinceName + cityName) + openingName + branchesName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.modify_bind_bank);
		desKey = CryptoUtil.getToken();
		oldCardView = (TextView) findViewById(R.id.old_card_tv);
		bankCardEdit = (EditText) findViewById(R.id.bank_card_edtv);
		sureCardEdit = (EditText) findViewById(R.id.banksure_card_edtv);
		bankInfoView = (TextView) findViewById(R.id.bank_info_tv);
		verifyCodeEdit = (EditText) findViewById(R.id.verifi_code_edtv);
		timeCountView = (TextView) findViewById(R.id.time_count_tv);
		swipeButton = (Button) findViewById(R.id.get_type_btn);
		swipeCardButton = (Button) findViewById(R.id.bind_swipe_btn);
		insertCardButton = (Button) findViewById(R.id.insert_card_btn);
		sureButton = (Button) findViewById(R.id.bind_card_sure_btn);
		if (getOldBankCard() != null) {
			oldCardView.setText(CardNumberFormatter.mask(getOldBankCard()));
		}
		bankCardEdit.setOnFocusChangeListener(new ClearInputFocusListener(this));
		setBalance("0"); // 换卡只读卡号,金额为0
		swipeCardButton.setOnClickListener(new SwipeCardClickListener4(this));
		insertCardButton.setOnClickListener(new InsertCardClickListener(this));
		bankInfoView.setOnClickListener(new BankSearchClickListener(this));
		swipeButton.setOnClickListener(new SendCodeClickListener(this));
		sureButton.setOnClickListener(new BindBankClickListener(this));
	}

	@Override
	protected void onDestroy() {
		BasePaymentReader reader = getDeviceManager();
		if (reader != null) {
			reader.reset();
		}
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}

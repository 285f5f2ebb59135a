/*
 * Collects the amount for a water, electricity or coal bill and forwards it, with the selection
 * made on earlier screens, to WaterEleCoalPayActy. onCreate copies the ids and the two
 * serializable value objects from the launching intent into fields, then calls initViews before
 * bindListeners, because the listeners are attached to the views found there. The amount field
 * takes no system input and is filled by an AmountKeyboard, opened on focus or on tap. The confirm
 * button resends every stored field together with the field's text. onPause resets the field to
 * "￥：0.00", so coming back to this screen always starts from a zero amount.
 */
package com.quarevel.pay.acty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.view.AmountKeyboard;
import com.quarevel.pay.vo.WaterDepartmentListResVO;
import com.quarevel.pay.vo.WaterSearchResVO;

/**
 * 缴纳水电煤输入金额页面
 */
public class InputWecSumActy extends BaseActy implements View.OnClickListener,
		View.OnFocusChangeListener {
	private static ContextApplication appContext;
	private Button backButton;
	private Button sureButton;
	private Button homeButton;
	private EditText sumEditText;
	private AmountKeyboard numberKeyboard;
	private InputMethodManager inputMethodManager;
	private String item;
	private WaterSearchResVO searchResVO;
	private String provinceId;
	private String cityId;
	private WaterDepartmentListResVO departVO;
	private String userNo;
	private String mobileNo;
	/**
	 * Starts as an empty string but is overwritten in onCreate with whatever the intent holds,
	 * which is null when the extra is absent.
	 */
	private String transTerminalId = "";

	@SuppressLint("NewApi")
	public void initViews() {
		backButton = (Button) findViewById(R.id.about_back_btn);
		sureButton = (Button) findViewById(R.id.input_sure_btn);
		sumEditText = (EditText) findViewById(R.id.input_secsum_edtv);
		// the amount is entered through the custom keyboard only
		sumEditText.setInputType(InputType.TYPE_NULL);
		homeButton = (Button) findViewById(R.id.about_home_btn);
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		sumEditText.setOnClickListener(this);
		sumEditText.setOnFocusChangeListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_back_btn: {
			// Closes this screen and returns to the one below it in the back stack.
			finish();
			break;
		}
		case R.id.about_home_btn: {
			// Opens the home screen without finishing this one, so it stays in the back stack.
			Intent homeAdapterIntent = new Intent();
			homeAdapterIntent.setClass(this, PeanutsHomeActy.class);
			startActivity(homeAdapterIntent);
			break;
		}
		case R.id.input_sure_btn: {
			String inputsum = sumEditText.getText().toString();
			Log.i("info", "inputSum----->" + inputsum);
			// An empty field does nothing here: no alert is shown and nothing is started.
			if (!TextUtils.isEmpty(inputsum)) {
				// Strips the currency prefix only for the check; "￥：12.50" becomes "12.50" and
				// passes, while the reset text "￥：0.00" becomes "0.00" and raises the alert.
				String inputmoney = inputsum.replace("￥：", "").trim();
				if (inputmoney == null || "".equals(inputmoney)
						|| "0.00".equals(inputmoney)) {
					DialogUtil.showAlert(this, "请输入金额");
				} else {
					Intent intent = new Intent();
					intent.setClass(this, WaterEleCoalPayActy.class);
					// The extra carries inputsum with its prefix still on, for example "￥：12.50",
					// not the stripped inputmoney.
					intent.putExtra("inputmoney", inputsum);
					intent.putExtra("item", item);
					intent.putExtra("provinceId", provinceId);
					intent.putExtra("cityId", cityId);
					// The fixed flag "receiver" is sent with every confirmed amount.
					intent.putExtra("flag", "receiver");
					intent.putExtra("searchVO", searchResVO);
					intent.putExtra("departVO", departVO);
					intent.putExtra("transTerminalId", transTerminalId);
					intent.putExtra("userNo", userNo);
					intent.putExtra("mobileNo", mobileNo);
					startActivity(intent);
				}
			}
			break;
		}
		case R.id.input_secsum_edtv: {
			// Tapping a field that already has focus fires no focus change, so the click opens the
			// keyboard here too. Each call dismisses the previous keyboard, builds a new
			// AmountKeyboard and replaces the reference held in numberKeyboard.
			if (numberKeyboard != null) {
				numberKeyboard.dismiss();
			}
			numberKeyboard = new AmountKeyboard(v, this, sumEditText, 1);
			numberKeyboard.showKeyboard();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this activity's window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_input_wecsum);
		item = getIntent().getStringExtra("item");
		provinceId = getIntent().getStringExtra("provinceId");
		cityId = getIntent().getStringExtra("cityId");
		userNo = getIntent().getStringExtra("userNo");
		mobileNo = getIntent().getStringExtra("mobileNo");
		Log.i("info", "provinceId==InputWecSumActy==>" + provinceId
				+ "cityId====>" + cityId);
		transTerminalId = getIntent().getStringExtra("transTerminalId");
		searchResVO = (WaterSearchResVO) getIntent().getSerializableExtra(
				"searchVO");
		departVO = (WaterDepartmentListResVO) getIntent().getSerializableExtra(
				"departVO");
		appContext = (ContextApplication) getApplicationContext();
		initViews();
		bindListeners();
		// The manager is fetched at the end of onCreate, which finishes before any touch reaches
		// onTouchEvent, so it is set when that method runs.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the keyboard held in numberKeyboard is dismissed, so its window does not outlive
		// this activity.
		if (numberKeyboard != null) {
			numberKeyboard.dismiss();
			numberKeyboard = null;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.input_secsum_edtv: {
			if (hasFocus) {
				// Gaining focus opens a fresh keyboard bound to the amount field; losing focus
				// does nothing here.
				numberKeyboard = new AmountKeyboard(v, this, sumEditText, 1);
				numberKeyboard.showKeyboard();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		// Resetting on every pause means an amount typed before leaving this screen is not kept on
		// return.
		sumEditText.setText("￥：0.00");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity gets only the touches that no view consumed, so pressing on empty space
		// hides the system soft input of the focused view.
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}

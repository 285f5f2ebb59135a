/*
 * Shows the current settlement type taken from the stored login response, and sends a change
 * request when the button is pressed. onCreate reads the login response and session token before
 * initViews runs, because initViews reads userLoginVO to pick the text. The request runs
 * PayMethodCheckTask on a new thread with the user id, the device id from AppConfig.deviceId, the
 * token and payMethod. handler is a PayMethodHandler built around this activity.
 */
package com.quarevel.pay.acty;

import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 已开通支付方式
 */
public class MethodOfPayActy extends BaseActy implements View.OnClickListener {
	private Button modifyMethodButton;
	private ContextApplication contextApplication;
	private UserLoginResVO userLoginVO;
	String sessionToken;
	private String settlementType;
	private TextView currentTypeView;
	/**
	 * Sent as the type with every change request; nothing in this class assigns it another value.
	 */
	private int payMethod = 3;
	private String imei = "";
	int lastCheckedType = -1;
	Handler handler = new PayMethodHandler(this);

	public void initViews() {
		modifyMethodButton = (Button) findViewById(R.id.modify_method_btn);
		currentTypeView = (TextView) findViewById(R.id.current_type_tv);	
		// String.valueOf never returns an empty string, so this block runs for any returned value.
		// Without a stored login response, the settlement text is left unset.
		if (userLoginVO != null && !TextUtils.isEmpty(String.valueOf(userLoginVO.getCrashT1Type()))) {
			// The codes 1, 2 and 3 each map to a label; any other code, for example 0, leaves
			// settlementType null, so "未设置" is shown.
			switch (userLoginVO.getCrashT1Type()) {
			case 1:
				settlementType = "系统T+1提现";
				break;
			case 2:
				settlementType = "T+1 提现";
				break;
			case 3:
				settlementType = "系统D+1 提现";
				break;
			default:
				break;
			}
			if (settlementType == null) {
				settlementType = "未设置";
			}
			currentTypeView.setText("当前结算方式为:   " + settlementType);
		}
	}

	public void requestModifyMethod(int type, String userId,String imei,String token) {
		// Starts the request on a new thread so the network call stays off the main thread; no
		// loading dialog is shown.
		new Thread(new PayMethodCheckTask(this, userId, imei, token, type)).start();
	}

	public void bindListeners() {
		modifyMethodButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_method_btn:
			// Without a stored login response the tap is ignored, since the user id comes from it.
			if (userLoginVO != null)
				requestModifyMethod(payMethod,userLoginVO.getUserId(),imei,sessionToken);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_method_pay);
		contextApplication = (ContextApplication) getApplicationContext();
		userLoginVO = contextApplication.getUserLoginRes();
		sessionToken = CryptoUtil.getToken();
		TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);    
		imei = AppConfig.deviceId;
		
		Log.i("info", "szImeiszImeiszImei" + imei);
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
		// The login response is refreshed on resume, but initViews is not called again, so the
		// settlement text stays as set in onCreate.
		contextApplication = (ContextApplication) getApplicationContext();
		userLoginVO = contextApplication.getUserLoginRes();
	}

}

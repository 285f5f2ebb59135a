package com.quarevel.pay.acty;

import java.util.Timer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;

import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 修改结算方式(短信验证后)
 */
public class ModifyPayMethodActy extends BaseActy implements View.OnClickListener {
	private RadioGroup typeGroup;
	private TextView phoneDescView;
	private EditText verifyCodeEdit;
	private Button submitButton;
	Button getTypeButton;
	UserLoginResVO user;
	String desKey;
	AlertDialog dialog;
	Timer timer;
	int countdown;
	boolean sendCodeFlag = false;
	/** 1 系统T+1, 3 系统D+1 */
	int payType = 1;
	private int verifyType;
	Handler handler = new PayMethodHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_modify_method);
		user = ((ContextApplication) getApplicationContext()).getUserLoginRes();
		desKey = CryptoUtil.getToken();
		verifyType = getIntent().getIntExtra("verifyType", 1);
		typeGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		phoneDescView = (TextView) findViewById(R.id.phone_desc_tv);
		verifyCodeEdit = (EditText) findViewById(R.id.verifi_code_edtv);
		getTypeButton = (Button) findViewById(R.id.get_type_btn);
		submitButton = (Button) findViewById(R.id.modify_submit_btn);
		if (user.getCrashT1Type() == 3) {
			typeGroup.check(R.id.D1Rbtn);
		} else {
			typeGroup.check(R.id.t1_Rbtn);
		}
		phoneDescView.setText("验证码将发送至:" + user.getMobile());
		getTypeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_type_btn:
			sendCodeFlag = true;
			getTypeButton.setEnabled(false);
			countdown = 60;
			timer = new Timer();
			timer.schedule(new CountdownTask3(this), 1000, 1000);
			new Thread(new PayMethodSmsTask(this, user.getUserId(), AppConfig.deviceId, desKey, 3, user.getMobile())).start();
			break;
		case R.id.modify_submit_btn:
			String code = verifyCodeEdit.getText().toString().trim();
			if (!sendCodeFlag) {
				Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			payType = typeGroup.getCheckedRadioButtonId() == R.id.D1Rbtn ? 3 : 1;
			new Thread(new PayMethodRequestTask(this, user.getUserId(), verifyType, desKey, code, payType)).start();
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
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
}

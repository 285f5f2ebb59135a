/*
 * Shows a payment-receipt failure page with the reason passed in the launching intent's "reason"
 * extra. The back button finishes the page and the home button opens PeanutsHomeActy; pause and
 * resume are reported to the analytics agent.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import com.analytics.agent.AnalyticsAgent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;

/**
 * 收款失败
 */
public class ReceiverFailActy extends BaseActy implements View.OnClickListener {
	private Intent intent;
	private Button backButton, homepageButton;
	private String failReason;
	private TextView failReasonTv;
	private static ContextApplication appContext;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.receiver_back_btn:
			ReceiverFailActy.this.finish();
			break;
		case R.id.receiver_homepage_btn:
			// Starts the home screen while this page stays in the back stack.
			Intent intent = new Intent(ReceiverFailActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使屏幕常亮,设置当前window始终为开启状态
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.acty_myreceiver);
		failReasonTv = (TextView) findViewById(R.id.fail_reson_tv);
		backButton = (Button) findViewById(R.id.receiver_back_btn);
		homepageButton = (Button) findViewById(R.id.receiver_homepage_btn);
		intent = getIntent();
		if (intent != null) {
			failReason = intent.getStringExtra("reason");
			// An empty or missing reason leaves the layout's default text in place.
			if (!TextUtils.isEmpty(failReason)) {
				failReasonTv.setText(failReason);
			}
		}
		backButton.setOnClickListener(this);
		homepageButton.setOnClickListener(this);
		appContext = (ContextApplication) this.getApplicationContext();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each onPause is reported to the analytics agent, matching the onResume report below.
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
}

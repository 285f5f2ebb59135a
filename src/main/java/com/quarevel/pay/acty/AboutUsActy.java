package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.R;

/**
 * 关于我们：简介与客服电话
 */
public class AboutUsActy extends BaseActy implements View.OnClickListener {
	private Button backButton;
	private Button homeButton;
	private Button serviceButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_about_us);
		backButton = (Button) findViewById(R.id.about_back_btn);
		homeButton = (Button) findViewById(R.id.about_home_btn);
		serviceButton = (Button) findViewById(R.id.service_btn);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		serviceButton.setOnClickListener(this);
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
		case R.id.service_btn: // 拨打客服电话
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle("友情提示");
			builder.setMessage("是否拨打客服电话？");
			builder.setPositiveButton("拨打", new AboutUsCallClickListener(this));
			builder.setNegativeButton("取消", new AboutUsCancelListener(this));
			builder.create().show();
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
}

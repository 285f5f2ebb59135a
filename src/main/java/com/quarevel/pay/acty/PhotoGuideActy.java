package com.quarevel.pay.acty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quarevel.pay.R;

/**
 * 身份证拍照指引
 */
public class PhotoGuideActy extends BaseActy implements View.OnClickListener {
	private Button backButton;
	private Button homepageButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_photo_guide);
		backButton = (Button) findViewById(R.id.photo_back_btn);
		homepageButton = (Button) findViewById(R.id.photo_homepage_btn);
		backButton.setOnClickListener(this);
		homepageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_back_btn:
			finish();
			break;
		case R.id.photo_homepage_btn:
			startActivity(new Intent(this, PeanutsHomeActy.class));
			break;
		default:
			break;
		}
	}
}

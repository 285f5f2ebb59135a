/*
 * Screen that shows the acty_collection layout and reports pause and resume to AnalyticsAgent;
 * beyond that it adds nothing to BaseActy.
 */
package com.quarevel.pay.acty;

import android.os.Bundle;
import com.analytics.agent.AnalyticsAgent;

import com.quarevel.pay.R;

public class PaySingatureActy extends BaseActy {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_collection);
	}

	/**
	 * onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	/**
	 * onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
}

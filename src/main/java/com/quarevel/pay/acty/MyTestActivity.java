/*
 * Test screen that shows the test_range layout, looks up its list view and then starts a
 * BusinessRangeTask, built with this activity, through execute(0).
 */
package com.quarevel.pay.acty;

import android.os.Bundle;
import com.analytics.agent.AnalyticsAgent;
import android.widget.ListView;

import com.quarevel.pay.R;

public class MyTestActivity extends CommonActy {
	ListView listView;
	String label;

	public void loadTestData() {
		BusinessRangeTask businessRangeTask = new BusinessRangeTask(this);
		businessRangeTask.execute(0);

	}

	public void initListView() {
		listView = (ListView) findViewById(R.id.listView1);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_range);
		// The list view is looked up before the task starts. Analytics are paused and resumed
		// together with the activity.
		initListView();
		loadTestData();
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

/*
 * Screen that lists withdrawal records. onCreate binds the back button and the list, reads the uid
 * preference into a field (falling back to "" when it is absent), then starts WithdrawRecordsTask
 * with this activity. The uid is assigned before execute, so it is already set when the task
 * begins.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.quarevel.pay.borrow.MsgRecord;
import com.quarevel.pay.R;
import com.quarevel.pay.util.PrefUtils;

import java.util.List;

public class MarhuiWidthDrawRecordsActivity extends Activity implements
		View.OnClickListener {
	Context context = this;
	private Button backButton;
	List<MsgRecord> records;
	private String uid;

	ListView recordList;

	private void initViews() {
		this.backButton = (Button) this.findViewById(R.id.marhui_btn_back);
		this.recordList = (ListView) this.findViewById(R.id.withdraw_record_lv);
		this.backButton.setOnClickListener(this);
	}

	private void loadRecords() {
		uid = PrefUtils.getString2(context, "uid", "");
		new WithdrawRecordsTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.marhui_btn_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.marhui_activity_widthdraw_record);
		this.initViews();
		this.loadRecords();
	}

}

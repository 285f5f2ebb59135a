/*
 * Lists invest records from homeBorrowInvestList.do, the endpoint initData stores in listTitle.
 * setJsonResult turns each row into a BorrowRecordExt, restarting the list on page 1, and passes
 * the list to setViewResult2 with this activity's handler from a finally block.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.quarevel.pay.borrow.BorrowRecordExt;
import com.quarevel.pay.R;
import com.quarevel.pay.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;

public class MarhuiInvestSucceedActivity extends MarhuiManageInfoBaseActivity {
	private final String logTag2 = "InvestSucceedActivity";
	ArrayList<BorrowRecordExt> investList;
	private Handler handler = new InvestSucceedHandler(this);
    private EditText searchEdit;
	@Override
	public void setJsonResult(JSONArray array) {
		// The search box is looked up again on every result and routed to onClick.
		searchEdit=(EditText)findViewById(R.id.borrow_info_search_title_edt);
		searchEdit.setOnClickListener(this);
		try {
			if (pageNo == 1) {
				investList = new ArrayList<BorrowRecordExt>();
			}

			for (int i = 0; i < array.length(); i++) {
				SafeJsonObject jsonRe = new SafeJsonObject(array.getString(i));
				BorrowRecordExt iv = new BorrowRecordExt();

				iv.bind(jsonRe);
				
				// borrowId, investAmount and investTime are carried on the note, operator and
				// reason setters.
				iv.setNote(jsonRe.getString("borrowId"));
				iv.setOperator(jsonRe.getString("investAmount"));
				iv.setReason(jsonRe.getString("investTime"));
				
				investList.add(iv);
			}
			
		} catch (Exception e) {
			Log.w(logTag2, "paseArrayJson() ex = " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Runs even after a parse failure, so rows parsed before the bad one are still shown.
			setViewResult2(investList, handler);
		}
	}

	@Override
	protected void initSubViews() {
	}

    @Override
    protected void initData() {
        listTitle =  "homeBorrowInvestList.do";
    }

	final void loadData2() {
		listView.setOnItemClickListener(new InvestSucceedItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	
}

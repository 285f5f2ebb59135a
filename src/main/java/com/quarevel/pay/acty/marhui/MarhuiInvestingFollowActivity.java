/*
 * Serves two lists chosen by manageType: when it equals "投资中", rows from homeBorrowTenderInList.do
 * become BorrowBankExt items, otherwise rows from borrowConcernList.do become OperatorDetail
 * items. initSubViews sets isInvesting, and both initData's endpoint choice and setJsonResult's
 * branch read it, so initData picks the invest endpoint only if initSubViews ran first. Each
 * branch restarts its list on page 1 and passes it to setViewResult2.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.util.Log;

import com.quarevel.pay.borrow.BorrowBankExt;
import com.quarevel.pay.borrow.OperatorDetail;
import com.quarevel.pay.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MarhuiInvestingFollowActivity extends
		MarhuiManageInfoBaseActivity {
	private final String logTag3 = "InvestingFollowActivity";
	protected List<OperatorDetail> followItems;
	protected List<BorrowBankExt> investItems;
	private Handler handler = new InvestingFollowHandler(this);
	
	boolean isInvesting;

	final void loadData2() {
		listView.setOnItemClickListener(new InvestingFollowItemClickListener(this));
	}

	@Override
	protected void initSubViews() {
		// A null manageType leaves isInvesting false, which selects the follow list.
		if (manageType != null) {
			isInvesting = manageType.equals("投资中");
		} else {
			Log.w(logTag3, "setTitle() type  为空");
		}
		if(isInvesting){
		}else{
			
		}
	}

	@Override
	public void setJsonResult(JSONArray array) {
		try {
			if (isInvesting) {
				if (pageNo == 1) {
					investItems = new ArrayList<BorrowBankExt>();
				}
				for (int i = 0; i < array.length(); i++) {
					SafeJsonObject jsonRe = new SafeJsonObject(array.getString(i));
					BorrowBankExt vb = new BorrowBankExt();
					vb.bind(jsonRe);
					// times, investAmount and borrowId are carried on the bank branch, card number
					// and bank name setters.
					vb.setBankBranch(jsonRe.getString("times"));
					vb.setBankCardNo(jsonRe.getString("investAmount"));
					vb.setBankName(jsonRe.getString("borrowId"));
					investItems.add(vb);
				}
				
				
				setViewResult2(investItems, handler);
			} else {
				if (pageNo == 1) {
					followItems = new ArrayList<OperatorDetail>();
				}
				for (int i = 0; i < array.length(); i++) {
					SafeJsonObject jsonRe = new SafeJsonObject(array.getString(i));
					OperatorDetail od = new OperatorDetail();
					od.bind(jsonRe);
					od.setOperatorPhone(jsonRe.getString("times"));
					od.setChannel(jsonRe.getString("borrowId"));
					od.setOperator(jsonRe.getString("hasPWD"));
					od.setRemark(jsonRe.getString("id"));
					
					followItems.add(od);
				}

			setViewResult2(followItems, handler); 
			}
		} catch (Exception e) {
			// On failure no partial list is shown: setViewResult2 receives null for both the list
			// and the handler.
			setViewResult2(null, null);
			Log.w(logTag3, "paseArrayJson() ex = " + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		if (isInvesting) {
			listTitle = "homeBorrowTenderInList.do"; 
			
		} else {
			listTitle = "borrowConcernList.do";
		}
	}

}

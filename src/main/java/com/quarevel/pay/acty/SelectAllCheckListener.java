/*
 * Responds to the select-all checkbox of IllegalRecordsActy by rebuilding selectedList and
 * totalAmount from scratch. In deal mode, checking marks every record in dealedList whose dealId
 * is "1" as selected and sums its payCharge and fineAmount, and unchecking clears those marks.
 * Outside deal mode only the total and the selection are reset, and CheckedStates is left
 * untouched.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.quarevel.pay.adapter.CheckedStates;
import com.quarevel.pay.vo.IllegalInfoResVO;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final IllegalRecordsActy activity;
	
	SelectAllCheckListener(IllegalRecordsActy activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.totalAmount = 0;
		if (activity.selectedList.size() >= 1) {
			activity.selectedList.clear();
		}

		if(true == activity.isDealMode) {
			if (isChecked) {
				for (int i = 0 ; i < activity.dealedList.size(); i++) {
					if ("1".equals(activity.dealedList.get(i).getDealId())) {
						CheckedStates.getIsSelected().put(i, true);
						// After the loop, currentRecord points at the last selectable record.
						activity.currentRecord = activity.dealedList.get(i);
						activity.selectedList.add(activity.currentRecord);
					}
				}
				
				//计算当前需要支付的总额
				if (activity.selectedList.size() >= 1) {
					// For example, records of 20 plus 200 and 0 plus 100 give a total of 320;
					// non-numeric amounts make parseInt throw.
					for (int i=0; i < activity.selectedList.size(); i++) {
						activity.totalAmount += Integer.parseInt(activity.selectedList.get(i).getPayCharge()) 
								+ Integer.parseInt(activity.selectedList.get(i).getFineAmount());
					}
				}
				
			}else {
				
				activity.totalAmount = 0;
				if (activity.selectedList.size() >= 1) {
					activity.selectedList.clear();
				}
				for (int i = 0 ; i < activity.dealedList.size(); i++) {
					if ("1".equals(activity.dealedList.get(i).getDealId())) {
						CheckedStates.getIsSelected().put(i, false);
					}
				}
			}
		}
		if (!TextUtils.isEmpty(String.valueOf(activity.totalAmount))) {
			activity.shallPayTv.setText(String.valueOf(activity.totalAmount));
		}
		
		activity.recordAdapter.notifyDataSetChanged();
		
	}

}

/*
 * Handles a tap on a violation record in IllegalRecordsActy: it toggles the record's checkbox and
 * keeps selectedList, the shared CheckedStates map and totalAmount in step. A tap while select-all
 * is checked first clears the whole selection, so the tap starts a fresh manual selection. The
 * position indexes dealedList or notDealedList according to isDealMode. Only records whose dealId
 * is "1" are stored as checked or added to selectedList.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.adapter.CheckedStates;
import com.quarevel.pay.adapter.ViewHolder;
import com.quarevel.pay.vo.IllegalInfoResVO;

/**
 * 条目单击事件监听器
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
	
	final IllegalRecordsActy activity;
	
	RecordItemClickListener(IllegalRecordsActy activity) {
		super();
		this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View aView, int position, long id) {
		//如果全选是选中状态,点击单个条目,将全选设置为未选中状态,同时清空页面状态数据,重置数据
		if (activity.chooseAllBox.isChecked()) {
			activity.totalAmount = 0;
			activity.chooseAllBox.setChecked(false);
			
			if (activity.selectedList.size() >= 1) {
				activity.selectedList.clear();
			}

			if(true == activity.isDealMode) {
				for (int i = 0 ; i < activity.dealedList.size(); i++) {
					CheckedStates.getIsSelected().put(i, false);
				}
			}else if(!activity.isDealMode) {
				for (int i = 0 ; i < activity.notDealedList.size(); i++) {
					CheckedStates.getIsSelected().put(i, false);
				}
			}
			activity.recordAdapter.notifyDataSetChanged();
		}

		if(true == activity.isDealMode) {
			activity.currentRecord = activity.dealedList.get(position);
		}else if(!activity.isDealMode) {
			activity.currentRecord = activity.notDealedList.get(position);
		}
		activity.itemIndex = position;
		//获取条目的ViewHolder
		ViewHolder vh = (ViewHolder) aView.getTag();
		//改变CheckBox的状态
		vh.checkBox.toggle();
		//将CheckBox的选中状况记录下来
		//对于不需要处理的违章信息条目,不处理状态选中
		if("1".equals(activity.currentRecord.getDealId())) {
			CheckedStates.getIsSelected().put(position, vh.checkBox.isChecked());
		}
		activity.recordAdapter.notifyDataSetChanged();
		
		// 选中状态增加checkBox内容
		if(true == activity.isDealMode) {
			// 若当前条目状态为选中,则将其增加到selectedList中
			if (CheckedStates.getIsSelected().get(position)) {
				//将当前点击的数据加入到selectedList中,且能够处理,才加入到selectedList中
				//对于不能够处理的状态的违章项,进行过滤
				if("1".equals(activity.currentRecord.getDealId())) {
					activity.selectedList.add(activity.currentRecord);
				}
				
				// Both fields are parsed as whole numbers, and parseInt throws
				// NumberFormatException on anything else. For example, payCharge "20" and
				// fineAmount "200" add 220.
				activity.totalAmount += Integer.parseInt(activity.currentRecord.getPayCharge()) + Integer.parseInt(activity.currentRecord.getFineAmount());
				Log.i("info", "responseList===>"+activity.currentRecord.getRegulationName());
				
			} else if ("1".equals(activity.currentRecord.getDealId())) {
				//将违章处理项从selectedList中移除,并处理需要支付的费用
				activity.totalAmount -= (Integer.parseInt(activity.currentRecord.getPayCharge()) + Integer.parseInt(activity.currentRecord.getFineAmount()));
				if (activity.selectedList.contains(activity.currentRecord)) {
					activity.selectedList.remove(activity.currentRecord);
				}
				
				// The total is clamped so that a deselect which subtracts more than was added
				// never leaves a negative amount on screen.
				if (activity.totalAmount < 0) {
					activity.totalAmount = 0;
				}
			}
		}
		else if(!activity.isDealMode) {
			// Outside deal mode nothing is summed, so the displayed amount is 0.
			activity.totalAmount = 0;
		}
		
		if (!TextUtils.isEmpty(String.valueOf(activity.totalAmount))) {
			activity.shallPayTv.setText(String.valueOf(activity.totalAmount));
		}
		
		activity.recordAdapter.notifyDataSetChanged();
		
	}

}

/*
 * Handles a tap on a bill list row. It saves the row position, stores it and the matching bill on
 * ChooseBillActy, then asks the adapter to rebind rows against the new selection.
 */
package com.quarevel.pay.acty;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.vo.WaterSearchResVO;
import com.quarevel.pay.util.PositionPrefs;

/**
 * ListView数据的事件处理。
 * onItemClick方法在每次单击item时被调用，在此方法中置selectedIndex变量。
 */
class BillItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseBillActy activity;
	
	BillItemClickListener(ChooseBillActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

		// The position is saved before the list lookup, so it persists even if bills.get throws
		// for an index outside the list.
		PositionPrefs.savePositionId(activity, position);
		Log.i("info", "mSelectMap---->" + position);
		// 记录被单击的位置索引
		activity.selectedIndex = position;
		// 获得被单击的订单信息
		activity.selectedBill = activity.bills.get(activity.selectedIndex);
		// 主动刷新listview
		activity.adapter.notifyDataSetChanged();
	}

}

package com.quarevel.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.IllegalInfoResVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 违章记录列表（带选择框），各条目的选中状态保存在静态的 isSelected 中
 */
public class CheckedStates extends BaseAdapter {
	private static HashMap<Integer, Boolean> isSelected;
	private Context context;
	private ArrayList<IllegalInfoResVO> list;
	private TextView shallPayTv;

	public CheckedStates(Context context, ArrayList<IllegalInfoResVO> list, TextView shallPayTv, int totalAmount) {
		this.context = context;
		this.list = list;
		this.shallPayTv = shallPayTv;
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
		shallPayTv.setText(String.valueOf(totalAmount));
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_illegal_record, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.choice_cbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IllegalInfoResVO record = list.get(position);
		((TextView) convertView.findViewById(R.id.illegal_time_tv)).setText(record.getViolationTime());
		((TextView) convertView.findViewById(R.id.illegal_address_tv)).setText(record.getViolationRoad());
		((TextView) convertView.findViewById(R.id.illegal_regulation_tv)).setText(record.getRegulationName());
		((TextView) convertView.findViewById(R.id.fine_sum_tv)).setText(record.getFineAmount());
		((TextView) convertView.findViewById(R.id.replace_money_tv)).setText(record.getPayCharge());
		((TextView) convertView.findViewById(R.id.ponits_tv)).setText(record.getPorint());
		// 不可办理的记录不能勾选
		holder.checkBox.setVisibility("1".equals(record.getDealId()) ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		return convertView;
	}
}

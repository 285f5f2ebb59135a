package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.borrow.UserProfile;

import java.util.List;

/**
 * 资金记录列表适配器(item_fund_record)。UserProfile 中 userName 为资金类型，realName 为操作金额，province 为时间
 */
public class FundRecordAdapter extends BaseAdapter {

	private Context context;
	private List<UserProfile> items;

	public FundRecordAdapter(Context context, List<UserProfile> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void setText(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fund_record, parent, false);
		}
		UserProfile item = items.get(position);
		setText(convertView, R.id.fund_type_tv, item.getUserName());
		setText(convertView, R.id.fund_sum_tv, item.getRealName());
		setText(convertView, R.id.record_time_tv, item.getProvince());
		return convertView;
	}
}

package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.UserProfile;

import java.util.List;

/**
 * 资金记录列表适配器(item_fund_record)。UserProfile 中 userName 为资金类型，realName 为操作金额，province 为时间
 */
public class FundRecordAdapter extends ItemListAdapter<UserProfile> {

	public FundRecordAdapter(Context context, List<UserProfile> items) {
		super(context, items);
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

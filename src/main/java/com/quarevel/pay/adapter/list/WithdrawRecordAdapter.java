package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.borrow.MsgRecord;

import java.util.List;

/**
 * 提现记录列表适配器(item_withdraw_record)。MsgRecord 中 userName 为卡号，amount 为金额，rate 为手续费，time 为申请时间，content 为状态
 */
public class WithdrawRecordAdapter extends BaseAdapter {

	private Context context;
	private List<MsgRecord> items;

	public WithdrawRecordAdapter(Context context, List<MsgRecord> items) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, parent, false);
		}
		MsgRecord item = items.get(position);
		setText(convertView, R.id.widthdraw_account_no_tv, item.getUserName());
		setText(convertView, R.id.widthdraw_money_tv, item.getAmount() + "元");
		setText(convertView, R.id.widthdraw_poundage_tv, item.getRate() + "元");
		setText(convertView, R.id.widthdraw_date_tv, item.getTime());
		setText(convertView, R.id.widthdraw_status_tv, item.getContent());
		return convertView;
	}
}

package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.MsgRecord;

import java.util.List;

/**
 * 提现记录列表适配器(item_withdraw_record)。MsgRecord 中 userName 为卡号，amount 为金额，rate 为手续费，time 为申请时间，content 为状态
 */
public class WithdrawRecordAdapter extends ItemListAdapter<MsgRecord> {

	public WithdrawRecordAdapter(Context context, List<MsgRecord> items) {
		super(context, items);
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

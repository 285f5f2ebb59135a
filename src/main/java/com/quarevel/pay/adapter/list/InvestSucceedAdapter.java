package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.BorrowRecordExt;
import com.quarevel.pay.util.ViewUtil;

import java.util.List;

/**
 * 成功投资列表适配器(item_invest_succeed)。BorrowRecordExt 中 note 为标的id，operator 为投资金额，reason 为投资时间
 */
public class InvestSucceedAdapter extends ItemListAdapter<BorrowRecordExt> {

	public InvestSucceedAdapter(Context context, List<BorrowRecordExt> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_succeed, parent, false);
		}
		BorrowRecordExt item = items.get(position);
		setText(convertView, R.id.invest_succeed_title_tv, item.getTitle());
		setText(convertView, R.id.invest_succeed_borrow_money_tv, item.getAmount() + "元");
		setText(convertView, R.id.invest_succeed_annual_rate_tv, item.getRate() + "%");
		ViewUtil.setLoanTermText(item.getDayType(), item.getDeadline(),
				(TextView) convertView.findViewById(R.id.invest_succeed_dead_line_tv));
		ViewUtil.setRepayMethodText(item.getPaymentMode(),
				(TextView) convertView.findViewById(R.id.invest_succeed_payment_method_tv));
		ViewUtil.setBidTypeIcon((ImageView) convertView.findViewById(R.id.invest_succeed_bid_img), item.getBorrowWay(), null);
		setText(convertView, R.id.invest_succeed_invest_money_tv, item.getOperator() + "元");
		setText(convertView, R.id.invest_succeed_time_tv, item.getReason());
		return convertView;
	}
}

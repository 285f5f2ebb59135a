package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.BorrowBankExt;
import com.quarevel.pay.util.ViewUtil;

import java.util.List;

/**
 * 我的投标(投资中)列表适配器(item_investing)。BorrowBankExt 中 bankName 为标的id，bankCardNo 为投资金额，bankBranch 为剩余时间
 */
public class InvestingAdapter extends ItemListAdapter<BorrowBankExt> {

	public InvestingAdapter(Context context, List<BorrowBankExt> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_investing, parent, false);
		}
		BorrowBankExt item = items.get(position);
		setText(convertView, R.id.investing_title_tv, item.getTitle());
		setText(convertView, R.id.investing_borrow_money_tv, item.getAmount() + "元");
		setText(convertView, R.id.investing_annu_rate_tv, item.getRate() + "%");
		ViewUtil.setLoanTermText(item.getDayType(), item.getDeadline(),
				(TextView) convertView.findViewById(R.id.investing_dead_line_tv));
		ViewUtil.setRepayMethodText(item.getPaymentMode(),
				(TextView) convertView.findViewById(R.id.investing_payment_mothed_tv));
		ViewUtil.setBidTypeIcon((ImageView) convertView.findViewById(R.id.investing_bid_img), item.getBorrowWay(), null);
		setText(convertView, R.id.investing_prog_tv, item.getSchedules() + "%");
		setText(convertView, R.id.investing_remaing_time_tv, item.getBankBranch());
		setText(convertView, R.id.investing_invest_money_tv, item.getBankCardNo() + "元");
		return convertView;
	}
}

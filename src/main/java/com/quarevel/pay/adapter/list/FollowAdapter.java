package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.OperatorDetail;
import com.quarevel.pay.util.ViewUtil;

import java.util.List;

/**
 * 我的关注列表适配器(item_invest_follow)。OperatorDetail 中 channel 为标的id，operatorPhone 为剩余时间
 */
public class FollowAdapter extends ItemListAdapter<OperatorDetail> {

	public FollowAdapter(Context context, List<OperatorDetail> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_follow, parent, false);
		}
		OperatorDetail item = items.get(position);
		setText(convertView, R.id.invest_follow_title_tv, item.getTitle());
		setText(convertView, R.id.invest_follow_borrow_money_tv, item.getAmount() + "元");
		setText(convertView, R.id.invest_follow_annu_rate_tv, item.getRate() + "%");
		ViewUtil.setLoanTermText(item.getDayType(), item.getDeadline(),
				(TextView) convertView.findViewById(R.id.invest_follow_dead_line_tv));
		ViewUtil.setRepayMethodText(item.getPaymentMode(),
				(TextView) convertView.findViewById(R.id.invest_follow_payment_mothed_tv));
		ViewUtil.setBidTypeIcon((ImageView) convertView.findViewById(R.id.invest_follow_bid_img), item.getBorrowWay(), null);
		setText(convertView, R.id.invest_follow_prog_tv, item.getSchedules() + "%");
		setText(convertView, R.id.invest_follow_remaing_time_tv, item.getOperatorPhone());
		setText(convertView, R.id.invest_follow_publish_time_tv, item.getPublishTime());
		return convertView;
	}
}

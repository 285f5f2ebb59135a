package com.quarevel.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.ConsumeActy;
import com.quarevel.pay.vo.UserTradeResVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 交易记录列表：类别、金额、时间、状态；可T+0提现的收款记录带提现按钮（ConsumeActy.loadTradeInfo）
 */
public class TradeListAdapter extends ItemListAdapter<UserTradeResVO> implements View.OnClickListener {

	public TradeListAdapter(Context context, ArrayList<UserTradeResVO> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_trade_list, null);
		}
		UserTradeResVO trade = items.get(position);
		((TextView) convertView.findViewById(R.id.trade_category_tv)).setText(trade.getCategory());
		((TextView) convertView.findViewById(R.id.trade_money_tv)).setText("￥" + String.format("%.2f", trade.getTransMoney()));
		((TextView) convertView.findViewById(R.id.trade_time_tv)).setText(
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(trade.getTransTime())));
		((TextView) convertView.findViewById(R.id.trade_status_tv)).setText(trade.getStatus() == 1 ? "交易成功" : "交易失败");
		Button carryButton = (Button) convertView.findViewById(R.id.trade_carry_btn);
		HashMap<String, Object> tag = new HashMap<String, Object>();
		tag.put("id", position);
		tag.put("value", trade);
		carryButton.setTag(tag);
		carryButton.setVisibility(trade.isFlag() ? View.VISIBLE : View.GONE);
		carryButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		((ConsumeActy) context).loadTradeInfo(v);
	}
}

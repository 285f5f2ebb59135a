package com.quarevel.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.PositionPrefs;
import com.quarevel.pay.vo.WaterSearchResVO;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 水电煤账单列表，选中的账单（PositionPrefs 保存的位置）显示选中图标
 */
public class BillListAdapter extends ItemListAdapter<WaterSearchResVO> {

	public BillListAdapter(Context context, ArrayList<WaterSearchResVO> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choosebill, parent, false);
		}
		WaterSearchResVO bill = items.get(position);
		((TextView) convertView.findViewById(R.id.username_tv)).setText(bill.getCustomerName());
		((TextView) convertView.findViewById(R.id.time_tv)).setText(bill.getBillDate());
		// 金额单位：分
		String sum = bill.getPayAmount();
		((TextView) convertView.findViewById(R.id.for_pay_sum_tv)).setText(sum == null || "".equals(sum) ? ""
				: "￥" + new DecimalFormat("0.00").format(Long.parseLong(sum) * 0.01));
		((ImageView) convertView.findViewById(R.id.bill_iv)).setImageResource(
				PositionPrefs.getPositionId(context) == position ? R.drawable.radiobutton_checked : R.drawable.radiobutton_nor);
		return convertView;
	}
}

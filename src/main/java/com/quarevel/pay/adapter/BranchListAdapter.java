package com.quarevel.pay.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.SearchBranchesBankResVO;

/**
 * 开户支行搜索结果列表
 */
public class BranchListAdapter extends ItemListAdapter<SearchBranchesBankResVO> {

	public BranchListAdapter(Context context, List<SearchBranchesBankResVO> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_branchesbank, parent, false);
		}
		((TextView) convertView.findViewById(R.id.bank_name_tv)).setText(items.get(position).getName());
		return convertView;
	}
}

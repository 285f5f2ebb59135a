/*
 * Shows each business-range entry as one list row. Recycled row views are reused, and the entry's
 * type and name are written into a single TextView. Item ids are simply row positions.
 */
package com.quarevel.pay.acty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.BusinessRangeResVO;

import java.util.ArrayList;

class BusinessRangeAdapter extends BaseAdapter {
	
	private ArrayList<BusinessRangeResVO> businessRanges;// 节点数据
	private LayoutInflater inflater;
	private Context context;// 上下文
	final MyTestActivity activity;

	/**
	 * The list is stored by reference and not copied, so changes to it appear once the adapter is
	 * told its data changed. Only the second context supplies the inflater.
	 */
	public BusinessRangeAdapter(MyTestActivity context, ArrayList businessRanges, Context context2) {
		super();
		this.activity = context;
		
		this.businessRanges = businessRanges;
		inflater = LayoutInflater.from(context2);
		this.context = context2;
	}

	@Override
	public int getCount() {
		return businessRanges.size();
	}

	@Override
	public Object getItem(int position) {
		return businessRanges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given. Otherwise the old row is reused
		// and its text is overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.test_listadapter, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.setText("类型:"+businessRanges.get(position).getType()+"名字"+businessRanges.get(position).getName());
		return convertView;
	}

}

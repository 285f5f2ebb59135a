package com.quarevel.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器的共同部分: 上下文与条目, 条目数、取条目, 以及按id设置一行中的文字。
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final List<T> items;

	protected ItemListAdapter(Context context, List<T> items) {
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

	protected static void setText(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}
}

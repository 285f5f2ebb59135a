package com.quarevel.pay.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.HelpResVO;

/**
 * 帮助列表：每项一个标题和内容
 */
public class HelpAdapter extends BaseAdapter {
	private Context context;
	private List<HelpResVO> helpList;

	public HelpAdapter(Context context, List<HelpResVO> helpList) {
		this.context = context;
		this.helpList = helpList;
	}

	@Override
	public int getCount() {
		return helpList.size();
	}

	@Override
	public Object getItem(int position) {
		return helpList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_help, parent, false);
		}
		HelpResVO help = helpList.get(position);
		((TextView) convertView.findViewById(R.id.help_title)).setText(help.getTitle());
		((TextView) convertView.findViewById(R.id.help_text)).setText(help.getText());
		return convertView;
	}
}

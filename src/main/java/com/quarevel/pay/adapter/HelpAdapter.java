package com.quarevel.pay.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.HelpResVO;

/**
 * 帮助列表：每项一个标题和内容
 */
public class HelpAdapter extends ItemListAdapter<HelpResVO> {

	public HelpAdapter(Context context, List<HelpResVO> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_help, parent, false);
		}
		HelpResVO help = items.get(position);
		((TextView) convertView.findViewById(R.id.help_title)).setText(help.getTitle());
		((TextView) convertView.findViewById(R.id.help_text)).setText(help.getText());
		return convertView;
	}
}

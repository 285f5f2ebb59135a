package com.quarevel.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.UserLoginResultMsg;

import java.util.List;

/**
 * 登录返回的系统消息/个人消息列表
 */
public class MsgListAdapter extends ItemListAdapter<UserLoginResultMsg> {

	public MsgListAdapter(List<UserLoginResultMsg> items, Context context) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_msg, null);
		}
		UserLoginResultMsg msg = items.get(position);
		((TextView) convertView.findViewById(R.id.msg_tv)).setText(msg.getTitle() + "\n" + msg.getContent());
		return convertView;
	}
}

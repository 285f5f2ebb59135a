package com.quarevel.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.UserLoginResultMsg;

import java.util.List;

/**
 * 登录返回的系统消息/个人消息列表
 */
public class MsgListAdapter extends BaseAdapter {
	private final List<UserLoginResultMsg> msgList;
	private final Context context;

	public MsgListAdapter(List<UserLoginResultMsg> msgList, Context context) {
		this.msgList = msgList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_msg, null);
		}
		UserLoginResultMsg msg = msgList.get(position);
		((TextView) convertView.findViewById(R.id.msg_tv)).setText(msg.getTitle() + "\n" + msg.getContent());
		return convertView;
	}
}

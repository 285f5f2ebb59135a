package com.quarevel.pay.adapter.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.adapter.ItemListAdapter;
import com.quarevel.pay.borrow.LeaveMsg;
import com.quarevel.pay.util.AppUtils;

import java.util.List;

/**
 * 留言列表适配器(item_leave_message)。头像在后台线程下载后显示
 */
public class LeaveMsgAdapter extends ItemListAdapter<LeaveMsg> {

	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public LeaveMsgAdapter(Context context, List<LeaveMsg> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_leave_message, parent, false);
		}
		LeaveMsg msg = items.get(position);
		((TextView) convertView.findViewById(R.id.invest_leave_msg_username_tv)).setText(msg.getUserName());
		((TextView) convertView.findViewById(R.id.invest_leave_msg_content_tv)).setText(msg.getContent());
		((TextView) convertView.findViewById(R.id.invest_leave_msg_time_tv)).setText(msg.getTime());
		final ImageView headImg = (ImageView) convertView.findViewById(R.id.invest_leave_msg_head_img);
		final String headUrl = msg.getHeadUrl();
		headImg.setTag(headUrl);
		headImg.setImageDrawable(null);
		if (!AppUtils.isBlank(headUrl)) {
			new Thread() {
				@Override
				public void run() {
					final Bitmap head = AppUtils.getBitmapFromUrl(headUrl);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							// 行已被复用给其他留言时不再设置
							if (head != null && headUrl.equals(headImg.getTag())) {
								headImg.setImageBitmap(head);
							}
						}
					});
				}
			}.start();
		}
		return convertView;
	}
}

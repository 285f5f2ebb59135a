package com.quarevel.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.R;

/**
 * XListView的下拉刷新头：可见高度随下拉变化，状态 0 正常、1 准备刷新、2 刷新中
 */
public class XListViewHeader extends LinearLayout {

	public final static int STATE_NORMAL = 0; //默认状态
	public final static int STATE_READY = 1; //准备状态
	public final static int STATE_REFRESHING = 2; //刷新状态

	private LinearLayout container;
	private View arrowView;
	private View progressBar;
	private TextView hintView;

	public XListViewHeader(Context context) {
		super(context);
		// 初始高度为0，即隐藏
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		arrowView = container.findViewById(R.id.xlistview_header_arrow);
		progressBar = container.findViewById(R.id.xlistview_header_progressbar);
		hintView = (TextView) container.findViewById(R.id.xlistview_header_hint_textview);
		setState(STATE_NORMAL);
	}

	/**
	 * 设置头状态
	 */
	public void setState(int state) {
		if (state == STATE_REFRESHING) {
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintView.setText("正在刷新...");
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			hintView.setText(state == STATE_READY ? "松开刷新" : "下拉刷新");
		}
	}

	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}
}

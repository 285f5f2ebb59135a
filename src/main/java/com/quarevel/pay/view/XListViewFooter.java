/*
 * Footer view for the list. It inflates a layout and exposes the content's bottom margin as the
 * pull distance, plus a three-value state that chooses between a hint text and a progress bar.
 * Collapsing sets the content height to 0 rather than hiding the view.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.R;

public class XListViewFooter extends LinearLayout {
	
	/**
	 * State codes passed to setState; XListView moves from NORMAL to READY past 50 px of margin
	 * and to LOADING when a load starts.
	 */
	public final static int STATE_NORMAL = 0; //默认状态
	public final static int STATE_READY = 1; //准备状态
	public final static int STATE_LOADING = 2; //载入状态
	
	private Context context;
	private View content;
	private View progressBar;
	private TextView hintView;
	
	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}
	
	
	/**
	 * 组件初始化
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
		content = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	/**
	 * 隐藏底部内容：
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
    	lp.height = 0;
    	content.setLayoutParams(lp);

	}
	
	/**
	 * 显示底部内容：
	 */
	public void showContent() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
	}
	
	
	/**
	 * 获取底部边距：
	 */

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
		return lp.bottomMargin;
	}
	/**
	 * 设置底部边距，负值忽略
	 */

	public void setBottomMargin(int height) {
		// Negative values are dropped, so the margin never goes below the last nonnegative value
		// set.
		if (height < 0)
			return ;
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
		lp.bottomMargin = height;
		content.setLayoutParams(lp);
	}

	/**
	 * 设置脚状态：
	 */
	public void setState(int state) {
		// Hides both children first so only the branch below decides what shows; any unknown state
		// falls back to the normal tap hint.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("松开加载");
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("点击查看更多...");
		}
	}
	
}

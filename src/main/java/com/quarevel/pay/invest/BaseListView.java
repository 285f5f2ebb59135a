package com.quarevel.pay.invest;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.R;

/**
 * 详情页中列表面板的基类：空数据提示和加载进度。show/hide 可在加载线程调用，统一转到主线程执行
 */
public class BaseListView {

	/** 空数据提示 */
	protected TextView emptyView;
	/** 加载进度 */
	protected View loadingView;

	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/** 从面板根视图中找到空数据提示和加载进度 */
	public void initViews(View root) {
		emptyView = (TextView) root.findViewById(R.id.no_data_textView);
		loadingView = root.findViewById(R.id.loading_progressBar);
	}

	public void showEmpty() {
		setVisible(emptyView, true);
	}

	public void hideEmpty() {
		setVisible(emptyView, false);
	}

	public void showLoading() {
		setVisible(loadingView, true);
	}

	public void hideLoading() {
		setVisible(loadingView, false);
	}

	private void setVisible(final View view, final boolean visible) {
		if (view == null) {
			return;
		}
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}
}

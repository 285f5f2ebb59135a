package com.quarevel.pay.invest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.view.XListView;

/**
 * 理财列表页面的基类：创建时注册到 ContextApplication，提供加载状态和列表收尾
 */
public class BaseActivity extends Activity {

	public ContextApplication app;

	/** 正在加载 */
	public boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ContextApplication) getApplicationContext();
		app.registerActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.unregisterActivity(this);
	}

	/** 视图创建完成后调用，供子类重写 */
	protected void onViewsCreated() {
	}

	/** onCreate 完成后调用，供子类重写 */
	protected void onCreateCompleted() {
	}

	/** 加载线程结束时在该线程调用，供子类重写 */
	public void onLoadFinished() {
	}

	/** 显示"没有数据" */
	public void showAllLoaded() {
		View noData = findViewById(R.id.no_data_textView);
		if (noData != null) {
			noData.setVisibility(View.VISIBLE);
		}
	}

	/** 结束页面列表的下拉刷新和加载更多 */
	public void finishLoading() {
		XListView listView = findListView(getWindow().getDecorView());
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	private static XListView findListView(View view) {
		if (view instanceof XListView) {
			return (XListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				XListView found = findListView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

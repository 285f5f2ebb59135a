package com.quarevel.pay.adapter.pager;

import android.content.Context;
import android.view.View;

import com.quarevel.pay.adapter.PhotoPagerAdapter;

import java.util.List;

/**
 * 标的详情、债权详情的页卡适配器：每页一个现成的View
 */
public class ViewPagerAdapter extends PhotoPagerAdapter {

	private List<View> views;

	public ViewPagerAdapter(Context context, List<View> views) {
		super(views);
		this.views = views;
	}

	public View getPageView(int position) {
		return views.get(position);
	}
}

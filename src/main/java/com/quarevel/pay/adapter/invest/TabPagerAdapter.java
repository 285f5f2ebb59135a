package com.quarevel.pay.adapter.invest;

import android.content.Context;
import android.view.View;

import com.quarevel.pay.adapter.PhotoPagerAdapter;

import java.util.List;

/**
 * 标的详情的页卡适配器：每页一个现成的View
 */
public class TabPagerAdapter extends PhotoPagerAdapter {

	private List<View> views;

	public TabPagerAdapter(Context context, List<View> views) {
		super(views);
		this.views = views;
	}

	public View getItemView(int position) {
		return views.get(position);
	}
}

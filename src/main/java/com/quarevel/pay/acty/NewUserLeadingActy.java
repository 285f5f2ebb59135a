package com.quarevel.pay.acty;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quarevel.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导: 引导图翻页, 返回键回到上一个界面
 */
public class NewUserLeadingActy extends BaseActy implements View.OnClickListener {
	ViewPager guidePages;
	List<View> pageViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_newuser);
		for (int image : new int[] { R.drawable.newuserone, R.drawable.newusertwo }) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(image);
			pageViews.add(page);
		}
		guidePages = (ViewPager) findViewById(R.id.guidePages);
		guidePages.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		((Button) findViewById(R.id.newuser_back_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

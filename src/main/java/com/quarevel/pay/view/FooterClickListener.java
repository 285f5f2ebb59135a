/*
 * Click handler that starts a load-more on the given list when its footer is tapped.
 */
package com.quarevel.pay.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	
	final XListView listView;
	
	FooterClickListener(XListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}

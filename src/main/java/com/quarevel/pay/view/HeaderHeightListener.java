/*
 * Records the header content height into the list on the first global layout, then unregisters
 * itself so it runs only once.
 */
package com.quarevel.pay.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final XListView listView;
	
	HeaderHeightListener(XListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}

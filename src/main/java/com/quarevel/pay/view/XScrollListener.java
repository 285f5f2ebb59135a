/*
 * Scroll listener that XListView also calls onAttached on during header drags and spring-backs.
 */
package com.quarevel.pay.view;

import android.view.View;
import android.widget.AbsListView;

public interface XScrollListener extends AbsListView.OnScrollListener {
	
	public void onAttached(View view);
	
}

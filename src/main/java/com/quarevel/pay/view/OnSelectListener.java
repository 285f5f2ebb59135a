/*
 * Callback that receives the chosen dropdown value, keyed by the popup's title.
 */
package com.quarevel.pay.view;

import java.util.Map;

/**
 * 选择下拉选项的监听  
 *
 */
public interface OnSelectListener {
	public void onSelected(Map<String,String> result);
}

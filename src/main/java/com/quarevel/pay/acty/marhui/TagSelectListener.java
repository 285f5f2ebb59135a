/*
 * Callback told the tag of the page selected in MarhuiInvestDetailActivity2.
 */
package com.quarevel.pay.acty.marhui;

public interface TagSelectListener {
    public void onTagSelected(String tag);
}

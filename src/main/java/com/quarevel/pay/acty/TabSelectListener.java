/*
 * Click listener that switches the real-name activity's view pager to the tab index fixed at
 * construction; index 1, for example, shows the second page.
 */
package com.quarevel.pay.acty;

import android.view.View;

class TabSelectListener implements View.OnClickListener {

    private final RealNameActy activity;

    private final int tabIndex;

    TabSelectListener(RealNameActy realNameActy, int index) {
        activity = realNameActy;
        tabIndex = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }


}

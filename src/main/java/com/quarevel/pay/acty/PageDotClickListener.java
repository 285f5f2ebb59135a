/*
 * Clicking the dot at a fixed index marks that dot active and moves photoViewPager to the matching
 * page; this listener does not reset the other dots.
 */
package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.R;

class PageDotClickListener implements View.OnClickListener {
    final ConsumeActy activity;
    final int index;

    PageDotClickListener(ConsumeActy activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.dotViews[index].setBackgroundResource(R.drawable.dot_active);
        activity.photoViewPager.setCurrentItem(index);
    }
}

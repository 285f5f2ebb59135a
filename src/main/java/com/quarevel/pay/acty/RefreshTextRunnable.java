/*
 * Rewrites the swipe prompt view with the activity's current pinText after clearing it, and skips
 * this when the view is null.
 */
package com.quarevel.pay.acty;

class RefreshTextRunnable implements Runnable {
    final WaterEleCoalPayActy activity;

    RefreshTextRunnable(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.swipePromptView != null) {
            activity.swipePromptView.setText("");
            activity.swipePromptView.setText(activity.pinText);
        }
    }
}

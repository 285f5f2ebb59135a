/*
 * Shows activity.statusText in the swipe prompt view, if present, after first clearing it to
 * empty.
 */
package com.quarevel.pay.acty;

class RefreshInputRunnable implements Runnable
{
	final UserLoginActy activity;
	
	RefreshInputRunnable(UserLoginActy activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		if (activity.swipePromptView != null) {
			activity.swipePromptView.setText("");
			activity.swipePromptView.setText(activity.statusText);
        }
	}
}

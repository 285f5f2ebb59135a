/*
 * Disables the activity's fast-login button and sets its cancelFlag to true.
 */
package com.quarevel.pay.acty;

class DisableButtonRunnable implements Runnable
{
	final UserLoginActy activity;
	
	DisableButtonRunnable(UserLoginActy activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.fastLoginBtn.setEnabled(false);
		activity.cancelFlag = true;
	}
}

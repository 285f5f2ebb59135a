/*
 * Re-enables the fast-login button and clears cancelFlag, undoing DisableButtonRunnable.
 */
package com.quarevel.pay.acty;

class ResetButtonRunnable2 implements Runnable
{
	final UserLoginActy activity;
	
	ResetButtonRunnable2(UserLoginActy activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.fastLoginBtn.setEnabled(true);
		activity.cancelFlag = false;
	}
}

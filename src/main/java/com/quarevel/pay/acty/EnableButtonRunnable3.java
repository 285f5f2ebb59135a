/*
 * Re-enables the fast-login button but, unlike ResetButtonRunnable2, leaves cancelFlag set to
 * true.
 */
package com.quarevel.pay.acty;

class EnableButtonRunnable3 implements Runnable
{
	final UserLoginActy activity;
	
	EnableButtonRunnable3(UserLoginActy activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.fastLoginBtn.setEnabled(true);
		activity.cancelFlag = true;		
	}
}

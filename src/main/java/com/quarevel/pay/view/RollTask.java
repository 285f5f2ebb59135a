/*
 * Timer task that posts message 0 to the roll's handler, so the scroll runs on that handler's
 * thread instead of the timer thread.
 */
package com.quarevel.pay.view;

import java.util.TimerTask;

class RollTask extends TimerTask
{

	final TextViewRoll roll;
	
	RollTask(TextViewRoll roll)
    {
        this.roll=roll;
    }
	
    @Override
    public void run() {
        roll.handler.sendEmptyMessage(0);
    }
}

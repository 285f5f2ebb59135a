/*
 * Handler that scrolls the roll horizontally to its stored scrollPos on message 0 and ignores
 * every other code.
 */
package com.quarevel.pay.view;

import android.os.Handler;
import android.os.Message;

class RollHandler extends Handler
{

	final TextViewRoll roll;
	
	RollHandler(TextViewRoll roll)
    {
        this.roll=roll;
    }
	
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            roll.scrollTo(roll.scrollPos, 0);
        }
    }
}

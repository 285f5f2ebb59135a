/*
 * Receives the server's code for a leave-message submission. A code of -1 shows a success toast
 * and reloads the panel the window was built with. Any other code shows a failure toast.
 */
package com.quarevel.pay.view;

import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.util.ViewUtil;

class LeaveMessageHandler extends Handler
{
	
	final LeaveMessageWindow window;
	
	LeaveMessageHandler(LeaveMessageWindow window)
    {
        this.window=window;
    }
	
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == -1)
        {
            ViewUtil.showToast(window.context, "留言成功");
            if(window.borrow!=null)
            window.borrow.loadData();
            else if(window.debt != null)
            	window.debt.loadData();
        }
        else
        {
            ViewUtil.showToast(window.context, "留言失败");
        }
        // This runs on both outcomes, so the button that submit disabled works again the next time
        // the window is shown.
        window.submitButton.setEnabled(true);
        window.dismiss();
    }
}

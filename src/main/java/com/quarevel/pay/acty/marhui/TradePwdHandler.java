/*
 * Handler for MarhuiTradePwdSetActivity that reacts to the codes UpdateTradePwdTask sends. Code -1
 * shows a toast and finishes the activity, code -2 shows the message carried in obj, and other
 * codes are ignored.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TradePwdHandler extends Handler {
    final MarhuiTradePwdSetActivity activity;

    TradePwdHandler(MarhuiTradePwdSetActivity tp) {
        super();
        activity = tp;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        default:
            break;

        case -2:
            // A null obj is skipped, so no toast shows the text "null".
            if (msg.obj != null)
                Toast.makeText(activity.context, 
                        String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            break;

        case -1:
            Toast.makeText(activity.context, 
                    "\u8BBE\u7F6E\u6210\u529F", Toast.LENGTH_SHORT).show();
            activity.finish();
            break;
        }
    }
}

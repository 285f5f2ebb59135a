/*
 * Background thread that sends the typed message to the server and passes the returned code to the
 * window's handler. It builds a single-quoted JSON-like payload holding an id and the trimmed,
 * escaped text. It posts to the debt endpoint when the window has a debt panel and to the borrow
 * endpoint otherwise.
 */
package com.quarevel.pay.view;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.ViewUtil;

class SendMessageThread extends Thread
{

	final LeaveMessageWindow window;
	
	SendMessageThread(LeaveMessageWindow window)
    {
        this.window=window;
    }

    private static String escape(String s)
    {
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again: a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
	
    @Override
    public void run()
    {
        super.run();
        String data = "{'id':'" + window.recordId + "','msg':'"
                + escape(ViewUtil.getTrimmedText(window.messageEdit)) + "'}";
       int code;
       if(window.debt != null){
    	   String data2 = " {'id':'"+window.debtOrBorrowTarget+"','msg':'"+escape(ViewUtil.getTrimmedText(window.messageEdit))+"'}"; 
    	   code = HttpUtils.submitAndGetErrorCode(window.context,"addDebtMSG.do",data2); 
       }else{
    	   code = HttpUtils.submitAndGetErrorCode(window.context, "addBorrowMSG.do", data);
       }
		
        // The code becomes the message's what field, and the handler treats -1 as success.
        window.handler.sendEmptyMessage(code);
    }
}

/*
 * Button listener for the case-2 dialog shown when the save reply does not split into exactly
 * three "|" fields; it cancels the dialog and returns to PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ServerFailHomeRedirectListener implements android.content.DialogInterface.OnClickListener
{
    final SignatureResultHandler handler;

    ServerFailHomeRedirectListener(SignatureResultHandler handler1)
    {
        this.handler = handler1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        //处理完毕，返回首页
		Intent intent = new Intent(handler.activity, PeanutsHomeActy.class);
		handler.activity.startActivity(intent);
    }
}

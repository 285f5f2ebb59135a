/*
 * Closes the alert IllegalHandleHandler shows with a car-type reply that did not split into three
 * fields, by calling cancel() on the clicked dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelDialogHandlerListenerF implements DialogInterface.OnClickListener {
	/** 外部类引用，方便访问外部类的属性和方法*/
    final IllegalHandleHandler outer;

    CancelDialogHandlerListenerF(IllegalHandleHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

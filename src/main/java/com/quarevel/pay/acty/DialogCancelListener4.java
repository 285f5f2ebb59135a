/*
 * Stateless dialog button handler that cancels the dialog it is attached to; one shared instance
 * serves every dialog that uses it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

final class DialogCancelListener4 implements DialogInterface.OnClickListener {

    public static final DialogCancelListener4 instance;

    static {
        instance = new DialogCancelListener4();
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        it.cancel();
    }
}

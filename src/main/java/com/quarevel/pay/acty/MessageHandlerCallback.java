/*
 * Handler callback for BindSwipeActy that dismisses the screen's progress dialog for every
 * message. It then handles what = 1, whose obj must be a string. A string that splits on '|' into
 * exactly three parts goes to handleResponse, and any other string is shown as a toast. Other
 * codes return false so the handler treats them as unhandled.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.util.ViewUtil;

final class MessageHandlerCallback implements Handler.Callback {
    final BindSwipeActy outer;

    MessageHandlerCallback(BindSwipeActy bindswipeacty) {
        this.outer = bindswipeacty;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The dismissal comes before the what check, so even unhandled messages close the dialog;
        // a null dialog raises a NullPointerException.
        ProgressDialog progressDialog = BindSwipeActy.getProgressDialog(this.outer);
        if (progressDialog == null) {
            Intrinsics.throwNpe();
        }
        progressDialog.dismiss();
        boolean handled = false;
        switch (message.what) {
            case 1:
                try {
                    Object obj = message.obj;
                    if (obj == null) {
                        throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                    }
                    // The pipe is escaped because split takes a regex. "a|b|c" gives three parts
                    // for handleResponse, while "a|b" or a plain error text is toasted whole.
                    String[] substringArray = ((String) obj).split("\\|");
                    if (substringArray.length != 3) {
                        Context context = (Context) this.outer;
                        obj = message.obj;
                        if (obj == null) {
                            throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                        }
                        ViewUtil.showToast(context, (String) obj);
                    } else {
                        this.outer.handleResponse(substringArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("BindSwipeActy.kt", e.getMessage());
                }
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }
}

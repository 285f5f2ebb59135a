/*
 * Sends a prebuilt balance query, together with the activity's key, through
 * ApiRequests.queryBalance. It passes the raw response string to the activity's handler as a
 * message with what set to 1. It then closes the swipe dialog if that dialog is still showing.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.RemainSearchReqVO;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class RemainSearchTask implements Runnable {

    final RemainSearchActy activity;
    final RemainSearchReqVO searchVo;
    public static final KClass kotlinClass = Reflection.createKotlinClass(RemainSearchTask.class);

    RemainSearchTask(RemainSearchActy activity, RemainSearchReqVO addCardVo) {
        this.activity = activity;
        this.searchVo = addCardVo;
    }

    @Override
    public void run() {
        // queryBalance is called directly inside run, so whichever thread runs this task waits for
        // the response before the message is sent and the dialog is closed.
        String result = ApiRequests.queryBalance(this.searchVo, activity.getKey());
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        RemainSearchActy.getHandler(activity).sendMessage(message);
        Dialog swipeDialog = RemainSearchActy.getSwipeDialog(activity);
        if (swipeDialog == null) {
            Intrinsics.throwNpe();
        }
        // The dialog is dismissed only while it is showing, and a null dialog reference throws
        // before that check is reached.
        if (swipeDialog.isShowing()) {
            Dialog dialog = RemainSearchActy.getSwipeDialog(activity);
            if (dialog == null) {
                Intrinsics.throwNpe();
            }
            dialog.dismiss();
        }
    }
}

/*
 * Handler callback that drives a card-swipe dialog on a BaseActivity from messages. What 1 sets
 * the prompt text in the dialog view. What 2 shows a toast, closes the dialog and shows the
 * reader's track data. What 3 shows a toast, closes the dialog, resets the reader and finishes the
 * activity. The owner's dialog, dialog view, device manager and action button are fetched again on
 * each message, not cached. Returning true marks a message handled; false lets the Handler's own
 * handleMessage run.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoPackage;

final class SwipeMessageHandler implements Handler.Callback {

    SwipeMessageHandler(BaseActivity owner) {
        super();
        this.owner = owner;
    }

    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                View v = owner.getDialogView();
                // throwNpe raises a NullPointerException, so a missing dialog view fails here
                // rather than inside find.
                if (v == null) Intrinsics.throwNpe();
                TextView tv = (TextView) AnkoPackage.find(v, R.id.swipe_promot_tv);
                Object obj = message.obj;
                // A null obj cannot be a String prompt, so it throws TypeCastException instead of
                // setting empty text.
                if (obj == null)
                    throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");

                String message_0 = (String) obj;
                tv.setText(message_0);

                return true;
            }
            case 2: {
                // The toast is shown before the dialog is dismissed; obj is cast to String, so any
                // other type throws ClassCastException.
                Toast.makeText(((Context) owner), ((CharSequence) ((String) message.obj)), Toast.LENGTH_LONG).show();
                Dialog dialog1 = owner.getDialog();
                if (dialog1 == null) {
                    Intrinsics.throwNpe();
                }
                dialog1.dismiss();
                BasePaymentReader deviceManger = owner.getDeviceManager();
                if (deviceManger == null) {
                    Intrinsics.throwNpe();
                }
                // When the reader reports finished, the track data is shown and the action button,
                // if present, is clicked; otherwise only the track data is shown.
                if (deviceManger.isFinished()) {
                    BaseActivity baseactivity = owner;
                    BasePaymentReader devicemanger = owner.getDeviceManager();
                    if (devicemanger == null) {
                        Intrinsics.throwNpe();
                    }
                    baseactivity.showMessage(devicemanger.getTrackData());
                    Button actionButton = owner.getActionButton();
                    if (actionButton != null) {
                        actionButton.performClick();
                    }
                }
                else {
                    BaseActivity baseactivity = owner;
                    BasePaymentReader devicemanger = owner.getDeviceManager();
                    if (devicemanger == null) {
                        Intrinsics.throwNpe();
                    }
                    baseactivity.showMessage(devicemanger.getTrackData());
                }
                return true;
            }
            case 3: {
                // Here the dialog is dismissed before the toast, and the reader is reset only if
                // it exists.
                Dialog dialog1 = owner.getDialog();
                if (dialog1 == null) {
                    Intrinsics.throwNpe();
                }
                dialog1.dismiss();
                Toast.makeText(((Context) owner), ((CharSequence) ((String) message.obj)), Toast.LENGTH_LONG).show();
                BasePaymentReader device = owner.getDeviceManager();
                if (device != null) {
                    device.reset();
                }
                // finish() ends the owner after each what 3 message, even when there is no device
                // manager.
                owner.finish();
                return true;
            }
            default:
            // Unhandled codes return false so the Handler's handleMessage can process them.
            return false;
        }
    }

    /**
     * The activity whose dialog, prompt view and reader this callback controls.
     */
    final BaseActivity owner;

}

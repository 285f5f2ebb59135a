/*
 * Handles a tap on the blue-reader button that SwipeRelActy exposes as getItronSwipeBlueButton.
 * Machine type 5 is recorded on each tap. If the button is not the current selection, it is
 * highlighted with b_blue_active, and the ContextApplication prepares a reader for the b_blue
 * string, which becomes the activity's card reader.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;
import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;

final class BBlueButtonListener implements View.OnClickListener {
    final SwipeRelActy activity;

    BBlueButtonListener(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View view) {
        // This is stored before the check, so a repeat tap still sets the type.
        SwipeRelActy.setMachineType(this.activity, 5);
        // Intrinsics.areEqual tolerates null on either side. A null button is only rejected
        // afterwards, by throwNpe.
        if (!Intrinsics.areEqual(this.activity.getItronSwipeBlueButton(), SwipeRelActy.getSelectedButton(this.activity))) {
            Log.i("绑定刷卡器", "itron_blue_btn selected");
            SwipeRelActy swipeRelActy = this.activity;
            Button itronSwipeBlueButton = this.activity.getItronSwipeBlueButton();
            if (itronSwipeBlueButton == null) {
                Intrinsics.throwNpe();
            }
            SwipeRelActy.highlightButton(swipeRelActy, itronSwipeBlueButton, R.drawable.b_blue_active);
            swipeRelActy = this.activity;
            ContextApplication contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) this.activity;
            Handler handler = this.activity.getHandler();
            String string = this.activity.getString(R.string.b_blue);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.b_blue)");
            SwipeRelActy.setCardReader(swipeRelActy, contextApplication.prepareDevice(activity, handler, string));
        }
    }
}

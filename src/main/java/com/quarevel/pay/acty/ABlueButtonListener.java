/*
 * Reacts to a tap on the A blue-reader button of SwipeRelActy. It records machine type 3 on every
 * tap. Only when that button is not already the selected one does it ask the ContextApplication to
 * prepare a reader named by the a_blue string resource, store that reader as the activity's card
 * reader and then highlight the button.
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

final class ABlueButtonListener implements View.OnClickListener {
    final SwipeRelActy activity;

    ABlueButtonListener(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View view) {
        SwipeRelActy.setMachineType(this.activity, 3);
        // Intrinsics.areEqual is null-safe, so a repeat tap on the current selection skips reader
        // preparation and highlighting.
        if (!Intrinsics.areEqual(this.activity.getASwipeBlueButton(), SwipeRelActy.getSelectedButton(this.activity))) {
            Log.i("绑定刷卡器", "a_blue_btn selected");
            SwipeRelActy swipeRelActy = this.activity;
            ContextApplication contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) this.activity;
            Handler handler = this.activity.getHandler();
            String string = this.activity.getString(R.string.a_blue);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.a_blue)");
            // prepareDevice receives the activity, its Handler and the localized reader name. A
            // null ContextApplication has already thrown NullPointerException through throwNpe
            // above.
            SwipeRelActy.setCardReader(swipeRelActy, contextApplication.prepareDevice(activity, handler, string));
            swipeRelActy = this.activity;
            Button aSwipeBlueButton = this.activity.getASwipeBlueButton();
            if (aSwipeBlueButton == null) {
                Intrinsics.throwNpe();
            }
            SwipeRelActy.highlightButton(swipeRelActy, aSwipeBlueButton, R.drawable.a_blue_active);
        }
    }
}

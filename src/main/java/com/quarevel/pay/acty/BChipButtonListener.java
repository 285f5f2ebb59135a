/*
 * Handles a tap on the B chip-reader button of SwipeRelActy. It records machine type 2 on each
 * tap. When the button is not already selected, it highlights the button with b_chip_active, then
 * prepares a reader named by the b_chip string and keeps it as the activity's card reader.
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

final class BChipButtonListener implements View.OnClickListener {
    final SwipeRelActy activity;

    BChipButtonListener(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View view) {
        // This runs ahead of the selection check, so a repeat tap still writes type 2.
        SwipeRelActy.setMachineType(this.activity, 2);
        if (!Intrinsics.areEqual(this.activity.getBChipButton(), SwipeRelActy.getSelectedButton(this.activity))) {
            Log.i("绑定刷卡器", "b_chip_btn selected");
            SwipeRelActy swipeRelActy = this.activity;
            Button bChipButton = this.activity.getBChipButton();
            if (bChipButton == null) {
                Intrinsics.throwNpe();
            }
            SwipeRelActy.highlightButton(swipeRelActy, bChipButton, R.drawable.b_chip_active);
            swipeRelActy = this.activity;
            ContextApplication contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) this.activity;
            Handler handler = this.activity.getHandler();
            String string = this.activity.getString(R.string.b_chip);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.b_chip)");
            // The new reader replaces the previous one. A null button or ContextApplication throws
            // NullPointerException through throwNpe first.
            SwipeRelActy.setCardReader(swipeRelActy, contextApplication.prepareDevice(activity, handler, string));
        }
    }
}

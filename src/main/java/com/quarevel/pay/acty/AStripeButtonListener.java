/*
 * Handles a tap on the A stripe-reader button of SwipeRelActy. It records machine type 1 on each
 * tap. When this button is not already selected, it highlights the button with a_stripe_active,
 * then prepares a reader named by the a_strip string and stores it as the activity's card reader.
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

final class AStripeButtonListener implements View.OnClickListener {
    final SwipeRelActy activity;

    AStripeButtonListener(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View view) {
        // This is written before the equality check, so tapping the already selected button still
        // sets the type to 1.
        SwipeRelActy.setMachineType(this.activity, 1);
        if (!Intrinsics.areEqual(this.activity.getAStripButton(), SwipeRelActy.getSelectedButton(this.activity))) {
            Log.i("绑定刷卡器", "a_strip_btn selected");
            SwipeRelActy swipeRelActy = this.activity;
            Button aStripButton = this.activity.getAStripButton();
            if (aStripButton == null) {
                Intrinsics.throwNpe();
            }
            SwipeRelActy.highlightButton(swipeRelActy, aStripButton, R.drawable.a_stripe_active);
            swipeRelActy = this.activity;
            ContextApplication contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) this.activity;
            Handler handler = this.activity.getHandler();
            String string = this.activity.getString(R.string.a_strip);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.a_strip)");
            // The prepared reader replaces whatever reader the activity held. A null
            // ContextApplication has already thrown via throwNpe.
            SwipeRelActy.setCardReader(swipeRelActy, contextApplication.prepareDevice(activity, handler, string));
        }
    }
}

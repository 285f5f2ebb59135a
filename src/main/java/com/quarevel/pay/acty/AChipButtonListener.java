/*
 * Reacts to a tap on the A chip-reader button of SwipeRelActy. Machine type 4 is recorded on every
 * tap. Only when the button is not the current selection is it highlighted with a_chip_active, and
 * a reader prepared from the a_chip string resource is stored as the activity's card reader.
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

final class AChipButtonListener implements View.OnClickListener {
    final SwipeRelActy activity;

    AChipButtonListener(SwipeRelActy swipeRelActy) {
        this.activity = swipeRelActy;
    }

    @Override
    public final void onClick(View view) {
        // This is set before the selection check, so even a repeat tap rewrites the type.
        SwipeRelActy.setMachineType(this.activity, 4);
        if (!Intrinsics.areEqual(this.activity.getAChipButton(), SwipeRelActy.getSelectedButton(this.activity))) {
            Log.i("绑定刷卡器", "a_chip_btn selected");
            SwipeRelActy swipeRelActy = this.activity;
            Button aChipButton = this.activity.getAChipButton();
            if (aChipButton == null) {
                Intrinsics.throwNpe();
            }
            // Highlighting comes before reader preparation in this listener. A null button or
            // ContextApplication throws NullPointerException via throwNpe.
            SwipeRelActy.highlightButton(swipeRelActy, aChipButton, R.drawable.a_chip_active);
            swipeRelActy = this.activity;
            ContextApplication contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) this.activity;
            Handler handler = this.activity.getHandler();
            String string = this.activity.getString(R.string.a_chip);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.a_chip)");
            SwipeRelActy.setCardReader(swipeRelActy, contextApplication.prepareDevice(activity, handler, string));
        }
    }
}

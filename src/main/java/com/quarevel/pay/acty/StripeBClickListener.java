/*
 * Handles a tap on BindSwipeActy's B strip button. If that button is not already the selected one,
 * it marks it selected with the b_stripe_active drawable. It then asks the application to prepare
 * a device for the b_strip string and stores the result as the screen's device controller. Tapping
 * the button that is already selected does nothing, so the device is not prepared again.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;

final class StripeBClickListener implements View.OnClickListener {
    final BindSwipeActy outer;

    StripeBClickListener(BindSwipeActy bindswipeacty) {
        this.outer = bindswipeacty;
    }

    @Override
    public final void onClick(View view) {
        // Intrinsics.areEqual compares with equals and accepts nulls, so a null button with a null
        // selection also counts as already selected.
        if (!Intrinsics.areEqual(this.outer.getBStripButton(), BindSwipeActy.getSelectedButton(this.outer))) {
            Log.i("绑定刷卡器", "b_strip_btn selected");
            BindSwipeActy bindswipeacty = this.outer;
            Button bStripButton = this.outer.getBStripButton();
            // A null button or a null application ends the click with a NullPointerException from
            // throwNpe, before any device is prepared.
            if (bStripButton == null) {
                Intrinsics.throwNpe();
            }
            BindSwipeActy.selectButton(bindswipeacty, bStripButton, R.drawable.b_stripe_active);
            bindswipeacty = this.outer;
            ContextApplication contextApplication = BindSwipeActy.getContextApplication(this.outer);
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            Activity activity = (Activity) this.outer;
            Handler bluetoothHandler = this.outer.getBluetoothHandler();
            String string = this.outer.getString(R.string.b_strip);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.b_strip)");
            BindSwipeActy.setDeviceController(bindswipeacty, contextApplication.prepareDevice(activity, bluetoothHandler, string));
        }
    }
}

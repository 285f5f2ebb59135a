/*
 * Selects the a_blue reader button. When it is not already the selected button, it asks the
 * application to prepare a reader for the a_blue device name with the activity's Bluetooth
 * handler. It stores that reader on the activity, then marks the button with its active drawable.
 * Clicking the already-selected button does nothing, so the current reader is not rebuilt.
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

final class BlueButtonClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BlueButtonClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       if (!Intrinsics.areEqual(this.bindActy.getABlueButton(), BindSwipeActy.getSelectedButton(this.bindActy))) {
          Log.i("绑定刷卡器", "a_blue_btn selected");
          BindSwipeActy controllerActy = this.bindActy;
          ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
          if (application == null) {
             Intrinsics.throwNpe();
          }

          Activity activity = (Activity)this.bindActy;
          Handler handler = this.bindActy.getBluetoothHandler();
          String deviceName = this.bindActy.getString(R.string.a_blue);
          Intrinsics.checkExpressionValueIsNotNull(deviceName, "getString(R.string.a_blue)");
          // prepareDevice runs before selectButton here, the reverse of the chip listeners, so the
          // button stays unselected if preparing the reader throws.
          BindSwipeActy.setDeviceController(controllerActy, application.prepareDevice(activity, handler, deviceName));
          BindSwipeActy acty = this.bindActy;
          Button button = this.bindActy.getABlueButton();
          if (button == null) {
             Intrinsics.throwNpe();
          }

          BindSwipeActy.selectButton(acty, button, R.drawable.a_blue_active);
       }

    }
}

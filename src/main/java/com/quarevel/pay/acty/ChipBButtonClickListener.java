/*
 * Selects the b_chip reader button the same way the a_chip listener does. If the button is not
 * already selected, it gets its active drawable, and the application then prepares a reader for
 * the b_chip device name, using the activity's Bluetooth handler. The activity stores that reader.
 * A click on the selected button changes nothing.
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

final class ChipBButtonClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    ChipBButtonClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       if (!Intrinsics.areEqual(this.bindActy.getBChipButton(), BindSwipeActy.getSelectedButton(this.bindActy))) {
          Log.i("绑定刷卡器", "b_chip_btn selected");
          BindSwipeActy acty = this.bindActy;
          Button button = this.bindActy.getBChipButton();
          if (button == null) {
             Intrinsics.throwNpe();
          }

          // Marks the button before prepareDevice runs, so the active look survives a failure to
          // prepare the reader.
          BindSwipeActy.selectButton(acty, button, R.drawable.b_chip_active);
          BindSwipeActy controllerActy = this.bindActy;
          ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
          if (application == null) {
             Intrinsics.throwNpe();
          }

          Activity activity = (Activity)this.bindActy;
          Handler handler = this.bindActy.getBluetoothHandler();
          String deviceName = this.bindActy.getString(R.string.b_chip);
          Intrinsics.checkExpressionValueIsNotNull(deviceName, "getString(R.string.b_chip)");
          BindSwipeActy.setDeviceController(controllerActy, application.prepareDevice(activity, handler, deviceName));
       }

    }
 }

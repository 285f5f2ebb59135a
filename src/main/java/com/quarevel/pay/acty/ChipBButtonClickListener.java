package com.quarevel.pay.acty;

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
       if (!c.b.b.e.a(this.bindActy.getBChipButton(), BindSwipeActy.getSelectedButton(this.bindActy))) {
          Log.i("绑定刷卡器", "b_chip_btn selected");
          BindSwipeActy acty = this.bindActy;
          Button button = this.bindActy.getBChipButton();
          if (button == null) {
             c.b.b.e.a();
          }

          BindSwipeActy.selectButton(acty, button, R.drawable.b_chip_active);
          BindSwipeActy controllerActy = this.bindActy;
          ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
          if (application == null) {
             c.b.b.e.a();
          }

          Activity activity = (Activity)this.bindActy;
          Handler handler = this.bindActy.getResultHandler();
          String deviceName = this.bindActy.getString(R.string.b_chip);
          c.b.b.e.a(deviceName, "getString(R.string.b_chip)");
          BindSwipeActy.setDeviceController(controllerActy, application.prepareDevice(activity, handler, deviceName));
       }

    }
 }

package com.quarevel.pay.acty;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;

final class ChipAButtonClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    ChipAButtonClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       if (!c.b.b.e.a(this.bindActy.getAChipButton(), BindSwipeActy.getSelectedButton(this.bindActy))) {
          Log.i("绑定刷卡器", "a_chip_btn selected");
          BindSwipeActy acty = this.bindActy;
          Button button = this.bindActy.getAChipButton();
          if (button == null) {
             c.b.b.e.a();
          }

          BindSwipeActy.selectButton(acty, button, R.drawable.a_chip_active);
          BindSwipeActy controllerActy = this.bindActy;
          ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
          if (application == null) {
             c.b.b.e.a();
          }

          Activity activity = (Activity)this.bindActy;
          Handler handler = this.bindActy.getResultHandler();
          String deviceName = this.bindActy.getString(R.string.a_chip);
          c.b.b.e.a(deviceName, "getString(R.string.a_chip)");
          BindSwipeActy.setDeviceController(controllerActy, application.prepareDevice(activity, handler, deviceName));
       }

    }
 }

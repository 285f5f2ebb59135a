package com.quarevel.pay.acty;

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
       if (!c.b.b.e.a(this.bindActy.getABlueButton(), BindSwipeActy.getSelectedButton(this.bindActy))) {
          Log.i("绑定刷卡器", "a_blue_btn selected");
          BindSwipeActy controllerActy = this.bindActy;
          ContextApplication application = BindSwipeActy.getContextApplication(this.bindActy);
          if (application == null) {
             c.b.b.e.a();
          }

          Activity activity = (Activity)this.bindActy;
          Handler handler = this.bindActy.getResultHandler();
          String deviceName = this.bindActy.getString(R.string.a_blue);
          c.b.b.e.a(deviceName, "getString(R.string.a_blue)");
          BindSwipeActy.setDeviceController(controllerActy, application.prepareDevice(activity, handler, deviceName));
          BindSwipeActy acty = this.bindActy;
          Button button = this.bindActy.getABlueButton();
          if (button == null) {
             c.b.b.e.a();
          }

          BindSwipeActy.selectButton(acty, button, R.drawable.a_blue_active);
       }

    }
}

package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;

final class BindDismissClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BindDismissClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       if (BindSwipeActy.getDeviceController(this.bindActy) != null) {
          BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
          if (controller == null) {
             c.b.b.e.a();
          }

          controller.reset();
       }

       Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
       if (bindDialog == null) {
          c.b.b.e.a();
       }

       bindDialog.dismiss();
       View bindDialogView = BindSwipeActy.getBindDialogView(this.bindActy);
       if (bindDialogView == null) {
          c.b.b.e.a();
       }

       bindDialogView.findViewById(R.id.swipe_bind_btn).setVisibility(View.GONE);
    }
 }

/*
 * Closes the bind dialog. It resets the card reader if one is set, dismisses the dialog and hides
 * the dialog's bind button, which SwipePromptCallback shows again on its swipe-success message.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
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
       // Unlike the bind dialog and its view, which must exist, a missing reader is tolerated
       // here.
       if (BindSwipeActy.getDeviceController(this.bindActy) != null) {
          BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
          if (controller == null) {
             Intrinsics.throwNpe();
          }

          controller.reset();
       }

       Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
       if (bindDialog == null) {
          Intrinsics.throwNpe();
       }

       bindDialog.dismiss();
       View bindDialogView = BindSwipeActy.getBindDialogView(this.bindActy);
       if (bindDialogView == null) {
          Intrinsics.throwNpe();
       }

       bindDialogView.findViewById(R.id.swipe_bind_btn).setVisibility(View.GONE);
    }
 }

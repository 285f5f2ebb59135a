/*
 * Pay button handler: starts a card read on the activity's payment reader for its stored amount
 * shifted two decimal places, then shows the activity's dialog.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import java.math.BigDecimal;

import com.quarevel.pay.card.BasePaymentReader;

final class PayButtonClickListener implements View.OnClickListener {
   final PhonePayActy activity;

   PayButtonClickListener(PhonePayActy activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BasePaymentReader reader = this.activity.getPaymentReader();
      if(reader == null) {
         Intrinsics.throwNpe();
      }

      // movePointLeft(2) divides by 100 without rounding, so 1050 becomes 10.50.
      BigDecimal amount = new BigDecimal(this.activity.getAmountFen()).movePointLeft(2);
      BasePaymentReader currentReader = this.activity.getPaymentReader();
      if(currentReader == null) {
         Intrinsics.throwNpe();
      }

      // The third argument is the reader's isFinished state read just before the call; the prompt
      // asks the user to swipe or insert a card.
      reader.startPayment("请刷卡或插卡", amount, currentReader.isFinished(), false);
      // The dialog is shown only after startPayment returns; a null reader or dialog throws
      // NullPointerException before that point.
      Dialog dialog = this.activity.getDialog();
      if(dialog == null) {
         Intrinsics.throwNpe();
      }

      dialog.show();
   }
}

/*
 * Click listener that closes PhonePayActy by calling finish on it, with no other cleanup.
 */
package com.quarevel.pay.acty;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
   final PhonePayActy activity;

   FinishClickListener(PhonePayActy activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}

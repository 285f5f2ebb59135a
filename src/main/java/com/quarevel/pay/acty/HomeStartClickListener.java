/*
 * Click listener that opens PeanutsHomeActy from PhonePayActy through Anko's
 * internalStartActivity; the empty Pair array means the intent carries no extras.
 */
package com.quarevel.pay.acty;

import kotlin.Pair;
import android.view.View;

import org.jetbrains.anko.internals.AnkoInternals;

final class HomeStartClickListener implements View.OnClickListener {
   final PhonePayActy activity;

   HomeStartClickListener(PhonePayActy activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PhonePayActy activity = this.activity;
      Pair[] params = new Pair[0];
      AnkoInternals.internalStartActivity(activity, PeanutsHomeActy.class, params);
   }
}

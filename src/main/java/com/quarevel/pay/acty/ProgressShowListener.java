/*
 * Click listener that re-shows the SecureKeyboard last stored on PhonePayActy, for example by
 * AmountFocusListener; if none was stored yet, it throws NullPointerException instead.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

final class ProgressShowListener implements View.OnClickListener {
   final PhonePayActy activity;

   ProgressShowListener(PhonePayActy activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SecureKeyboard keyboard = PhonePayActy.getSecureKeyboard(this.activity);
      if(keyboard == null) {
         Intrinsics.throwNpe();
      }

      keyboard.showKeyboard();
   }
}

/*
 * When the field gains focus while the activity's input step is 1, this switches back to manual
 * entry: the step becomes 0, the card number field is cleared and the confirmation field is made
 * visible. Focus gained in step 0, or any loss of focus, changes nothing.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.EditText;

final class RepayFocusChangeListener implements View.OnFocusChangeListener {
    RepayFocusChangeListener(final CreditRepayActy acty) {
        super();
        activity = acty;
    }
    @Override
    public final void onFocusChange(final View view, boolean hasFocus) {
        if(hasFocus == true){
            if(activity.getInputStep() == 1){
                //step of input is 0
                activity. setInputStep(0);
                final EditText cardNumberEdit = activity.getCardNumberEdit();
                if (cardNumberEdit == null) {
                    Intrinsics.throwNpe();
                }
                // The card number is cleared on each switch, so any number shown in step 1 is not
                // carried into manual entry.
                cardNumberEdit.setText("");
                final EditText sureCardEdit = activity.getSureCardEdit();
                if (sureCardEdit == null) {
                    Intrinsics.throwNpe();
                }
                sureCardEdit.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    final CreditRepayActy activity;
}

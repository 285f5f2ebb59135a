/*
 * Reacts to the card-type radio group by switching the recharge form between a credit layout and a
 * debit layout. Each switch records the mode in activity.pendingName, which FastSmsTask later
 * reads to choose the bank-code table and the request builder. It also clears the card and phone
 * fields and rebinds the bank spinner to the matching name list.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

/** Card-type radio toggle between credit (shows the CVV fields) and debit views. */
class CardTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MarhuiRechargeKJZFActivity activity;

    CardTypeChangeListener(MarhuiRechargeKJZFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	// Ids that match neither radio button leave the form untouched.
    	if (checkedId == activity.cvvYesRadio.getId()) {
    		// 信用卡：显示 CVV 等
    		activity.pendingName="credit";
    		activity.cvvInput.setVisibility(View.VISIBLE);
        	activity.numberText.setVisibility(View.VISIBLE);
        	activity.bankCardInput.setText("");
            activity.phoneInput.setText("");
            // FastSmsTask later uses the spinner position as an index into allBankCodes, so the
            // order of allBankNames must match that array.
            activity.bankAdapter = new ArrayAdapter<String>(
            		activity,
                    android.R.layout.simple_spinner_item,
                    activity.allBankNames
            );
            activity.bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.bankSpinner.setAdapter(activity.bankAdapter);
            // The selection resets to the first bank, and the second argument animates the jump.
            activity.bankSpinner.setSelection(0, true);
        } 
    	else if (checkedId == activity.cvvNoRadio.getId()) {
    		// 借记卡：隐藏 CVV 等
    		activity.pendingName="debit";
    		activity.cvvInput.setVisibility(View.GONE);
        	activity.numberText.setVisibility(View.GONE);
        	activity.bankCardInput.setText("");
            activity.phoneInput.setText("");
            // Only the debit branch clears the CVV text, so a hidden CVV value is not carried
            // over.
            activity.cvvInput.setText("");
            activity.bankAdapter = new ArrayAdapter<String>(
            		activity,
                    android.R.layout.simple_spinner_item,
                    activity.bankNames
            );
            activity.bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.bankSpinner.setAdapter(activity.bankAdapter);
            activity.bankSpinner.setSelection(0, true);
        }
    }

}

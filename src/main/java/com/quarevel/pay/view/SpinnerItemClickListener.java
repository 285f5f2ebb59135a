/*
 * Handles a row tap: it stores the tapped string in the popup's selected map under the popup's
 * title, passes that map to the listener and then dismisses the popup.
 */
package com.quarevel.pay.view;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener
{

	final SpinnerPopup spinner;
	
	SpinnerItemClickListener(SpinnerPopup spinner)
    {
        this.spinner=spinner;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		spinner.selected.put(spinner.title, spinner.items.get(position));
		// setListener must have been called before the first tap, because the listener is used
		// here without a check.
		spinner.listener.onSelected(spinner.selected);
		spinner.dismiss();
	}

}

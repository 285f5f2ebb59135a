/*
 * Caches one list row's radio button and label, so recycled rows skip repeated findViewById
 * lookups.
 */
package com.quarevel.pay.view;

import android.widget.RadioButton;
import android.widget.TextView;

class SpinnerViewHolder
{

	RadioButton radio;
	TextView text;
	final SpinnerAdapter adapter;
	
	SpinnerViewHolder(SpinnerAdapter adapter)
    {
        this.adapter=adapter;
    }
}

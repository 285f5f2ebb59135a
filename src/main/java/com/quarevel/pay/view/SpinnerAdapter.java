/*
 * Adapter for the spinner popup's list. It shows one row per string in the popup's items and
 * checks a row's radio button when its text equals the popup's selectedValue.
 */
package com.quarevel.pay.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarevel.pay.R;

class SpinnerAdapter extends BaseAdapter
{

	final SpinnerPopup spinner;
	
	SpinnerAdapter(SpinnerPopup spinner)
    {
        this.spinner=spinner;
    }
	
	@Override
	public int getCount() {
		
		return spinner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return spinner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpinnerViewHolder holder;
		// Recycled rows reuse the holder stored in their tag. New rows are inflated and get a
		// fresh holder, which is then stored in the tag.
		if(convertView == null){
			holder = new SpinnerViewHolder(this);
			convertView = spinner.inflater.inflate(R.layout.item_popup,null);
			holder.radio = (RadioButton) convertView.findViewById(R.id.item_popup_rdb);
			holder.text = (TextView) convertView.findViewById(R.id.item_popup_tv);
			convertView.setTag(holder);
		}else{
			holder = (SpinnerViewHolder) convertView.getTag();
		}
		// The checked state is set in both branches because recycled rows keep their old state.
		// When selectedValue is null, equals returns false for every row, so no row is checked.
		if(spinner.items.get(position).equals(spinner.selectedValue))
			holder.radio.setChecked(true);
		else
			holder.radio.setChecked(false);
		holder.text.setText(spinner.items.get(position));
		return convertView;
	}
	


}

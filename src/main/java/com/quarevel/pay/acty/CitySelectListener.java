/*
 * Spinner listener that copies the chosen city's numeric code and name onto the activity. It
 * reaches the activity through the province listener that created it.
 */
package com.quarevel.pay.acty;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.vo.ProvinceCityVO;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
	
	private final ProvinceSelectListener2 provinceListener;

	CitySelectListener(ProvinceSelectListener2 context) {
		this.provinceListener = context;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// The position indexes activity.cities, which must be in the same order as the spinner's
		// adapter. Integer.parseInt throws if a code is not numeric.
		provinceListener.activity.cityId = Integer.parseInt(provinceListener.activity.cities.get(position).getCode());
		provinceListener.activity.cityName = provinceListener.activity.cities.get(position).getName();
		Log.i("info", "cityId---->" + provinceListener.activity.cityId);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// With nothing selected, the first city is used, so the list must not be empty.
		provinceListener.activity.cityId = Integer.parseInt(provinceListener.activity.cities.get(0).getCode());
		provinceListener.activity.cityName = provinceListener.activity.cities.get(0).getName();
	}
}

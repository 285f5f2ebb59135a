/*
 * Keeps the province and city spinners in step. Picking a province stores its code and name on the
 * activity and loads its cities from CityRepository. It then fills the city spinner with their
 * names in list order and attaches a CitySelectListener that reads the same list.
 */
package com.quarevel.pay.acty;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.quarevel.pay.util.CityRepository;
import com.quarevel.pay.vo.ProvinceCityVO;

import java.util.ArrayList;

class ProvinceSelectListener2 implements AdapterView.OnItemSelectedListener {
	
	final OpeningBanksSearActy activity;

	ProvinceSelectListener2(OpeningBanksSearActy context) {
		this.activity = context;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		activity.provinceId = Integer.parseInt(activity.provinces.get(position).getCode());
		activity.provinceName = activity.provinces.get(position).getName();
		Log.i("info", "provinceId----->" + activity.provinceId);

		// Replaced before the city spinner gets its new adapter, because CitySelectListener
		// indexes this list by spinner position.
		activity.cities = (ArrayList) CityRepository.getCitiesByCode(activity.provinces.get(position).getCode());
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		if (activity.cities.size() >= 1) {
			for (int index = 0; index < activity.cities.size(); index++) {
				dataAdapter.add(activity.cities.get(index).getName());
			}
		}
		activity.citySpinner.setAdapter(dataAdapter);
		// A new CitySelectListener is attached on each province change, replacing the previous
		// one.
		activity.citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Falls back to the first province and leaves the city list unchanged.
		activity.provinceId = Integer.parseInt(activity.provinces.get(0).getCode());
		activity.provinceName = activity.provinces.get(0).getName();
	}
}

/*
 * Single-choice listener for a picker fed by a MailProvinceResVO. The clicked index selects the
 * display name from names and the id from the VO list, and stores them on the activity as
 * provinceName and provinceId.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.util.Log;

import com.quarevel.pay.vo.MailProvinceResVO;

class CityChoiceListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int whichButton) {
        // whichButton indexes both names and the VO list, so the two must have the same order and
        // length or this throws.
        activity.provinceName = names[whichButton];
        activity.provinceId = cities.getList().get(whichButton).getId();
        Log.i("info", "provinceName===>" + activity.provinceName + "provinceShort===>" + "provinceId===>" + activity.provinceId);

    }

    final String[] names;
    final MailProvinceResVO cities;
    final BillInfoSureActy activity;

    CityChoiceListener(BillInfoSureActy acty_, String[] names_, MailProvinceResVO cities_) {
        super();
        this.activity = acty_;
        this.names = names_;
        this.cities = cities_;
    }

}

/*
 * Single-choice listener that records the tapped entry as the activity's cityName and cityId. It
 * takes the name from names and the id from the same index of the VO list.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.MailProvinceResVO;

class ProvinceChoiceListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int whichButton) {
        activity.cityName = names[whichButton];
        // An index beyond either list throws, so names and the VO must come from the same
        // response.
        activity.cityId = provinces.getList().get(whichButton).getId();

    }

    final String[] names;
    final MailProvinceResVO provinces;
    final BillInfoSureActy activity;

    ProvinceChoiceListener(BillInfoSureActy activity_, String[] names_, MailProvinceResVO provinces_) {
        super();
        this.activity = activity_;
        this.names = names_;
        this.provinces = provinces_;
    }

}

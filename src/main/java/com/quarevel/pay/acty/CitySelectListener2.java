/*
 * Stores the city picked in a list dialog on the activity, taking both its display name and its id
 * from the same clicked index.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.WaterEleResVO;

class CitySelectListener2 implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy acty;
    final String[] names;
    final WaterEleResVO resVO;

    CitySelectListener2(WaterElectricCoalActy acty, String[] names, WaterEleResVO resVO) {
        this.acty = acty;
        this.names = names;
        this.resVO = resVO;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // names and the response list must be in the same order, because which indexes both;
        // clicking item 2 stores names[2] and the id of list entry 2.
        acty.cityName = names[which];
        acty.cityId = resVO.getList().get(which).getId();
    }
}

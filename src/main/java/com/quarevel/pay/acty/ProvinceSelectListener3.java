/*
 * Stores the province picked in a list dialog on the activity. Like the city listener, it reads
 * the name and the id at the same index.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.WaterEleResVO;

class ProvinceSelectListener3 implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy acty;
    final String[] names;
    final WaterEleResVO resVO;

    ProvinceSelectListener3(WaterElectricCoalActy acty, String[] names, WaterEleResVO resVO) {
        this.acty = acty;
        this.names = names;
        this.resVO = resVO;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is dismissed here; the values wait on the activity until the confirm button uses
        // them.
        acty.provinceName = names[which];
        acty.provinceId = resVO.getList().get(which).getId();
    }
}

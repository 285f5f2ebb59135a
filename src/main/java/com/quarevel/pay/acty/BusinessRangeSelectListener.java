/*
 * Records a list choice on FindUserPwdActy: the tapped label and the id at the same index in
 * resVO's business range list. Because both use the index, items must be in that list's order and
 * no longer than it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.BusinessRangeResVO;

class BusinessRangeSelectListener implements DialogInterface.OnClickListener{

	final String items[];
	final BusinessRangeResVO resVO;
	final FindUserPwdActy acty;

	BusinessRangeSelectListener(FindUserPwdActy acty, String items[],
			BusinessRangeResVO resVO) {
		this.acty = acty;
		this.items = items;
		this.resVO = resVO;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		acty.businessRangeName = items[which];
		acty.businessRangeId = resVO.getBusinessRangeList().get(which).getId();

	}
	
}

/*
 * Copies the bank picked in a list dialog, its name and id, into the search screen's fields
 * without closing the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.vo.BankResVO;

class BankItemClickListener implements DialogInterface.OnClickListener {
    final OpeningBanksSearActy activity;
    final String[] bankNames;
    final BankResVO bankResVO;

    BankItemClickListener( OpeningBanksSearActy openingBanksSearActy,  String[] strArr,  BankResVO bankResVO) {
        this.activity = openingBanksSearActy;
        this.bankNames = strArr;
        this.bankResVO = bankResVO;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        // The same index reads both the name array and the response's bank list, so both must hold
        // the banks in one order.
        this.activity.bankName = this.bankNames[arg1];
        this.activity.bankId = this.bankResVO.getBankList().get(arg1).getId();
    }
}

/*
 * Runs one branch search using the screen's current bank, region, order, page, page size and
 * keyword, then posts the result to the screen's handler as message code 2.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class BankQueryRunnable implements Runnable {
    final OpeningBanksSearActy activity;

    BankQueryRunnable( OpeningBanksSearActy openingBanksSearActy) {
        this.activity = openingBanksSearActy;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 2;
        // arg1 carries the page index read before the request, so the handler can tell which page
        // the result belongs to.
        message.arg1 = this.activity.pageIndex;
        message.obj = ApiRequests.searchBankBranches(this.activity.bankId, this.activity.provinceId, this.activity.cityId, this.activity.orderNo, this.activity.pageIndex, this.activity.pageSize, this.activity.searchKeyEdit.getText().toString());
        this.activity.handler.sendMessage(message);
    }
}

/*
 * Turns integer message codes from the bank card screen's background queries into UI actions:
 * toasts for missing card information (-2) or a required login (1), the add-card screen once the
 * audit passes (8), and a long warning while it has not (9).
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BankCardManagementHandler extends Handler {

    final MarhuiBankCardManagementActivity activity;

    BankCardManagementHandler(MarhuiBankCardManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes -2 and 1 are sent by QueryBankCardTask when the server's error value is "-2"
            // or "1".
            case -2:
                Toast.makeText(activity.context, "未填写银行卡信息", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity.context, "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Intent intent = new Intent();
                intent.setClass(activity.context, MarhuiBankCardAddActivity.class);
                activity.startActivity(intent);
                break;
            case 9:
                // QueryPersonAuditTask sets selectedIndex to 8 on its passing path, and this
                // blocked path sets it to 3.
                activity.selectedIndex = 3;
                Toast.makeText(activity.context, "在您的个人信息审核通过之前不能添加银行卡！", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}

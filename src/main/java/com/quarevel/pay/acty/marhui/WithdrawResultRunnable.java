/*
 * Decides on the UI thread where the recharge flow goes after the withdraw query, using the
 * payMode and orderId that the query stored.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.Intent;

class WithdrawResultRunnable implements Runnable {
    final WithdrawQueryRunnable parent;

    WithdrawResultRunnable(WithdrawQueryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // This message test comes first, so it wins whatever orderId holds. Its dialog leads to
        // the personal-info screen.
        if (parent.clickListener.activity.payMode.equals("用户的个人信息未填写,无法申请提现")) {//转到个人资料
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    parent.clickListener.activity);
            builder.setMessage("您的个人信息未填写,无法申请充值");

            builder.setPositiveButton("确定", new ConfirmPersonalInfoListener(this, builder));
            builder.create().show();
        } else if (parent.clickListener.activity.orderId.equals("1001")) {//跳转到银行卡管理界面
            // Codes 1001 and 1002 show the server message in a dialog whose OK opens bank card
            // management or closes the screen, respectively.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    parent.clickListener.activity);
            builder.setMessage(parent.clickListener.activity.payMode);

            builder.setPositiveButton("确定", new ConfirmBankCardListener(this, builder));
            builder.create().show();
        } else if (parent.clickListener.activity.orderId.equals("1002")) {//关闭页面
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    parent.clickListener.activity);
            builder.setMessage(parent.clickListener.activity.payMode);
            builder.setPositiveButton("确定", new ConfirmCloseListener(this, builder));
            builder.create().show();
        } else {//跳转到自己的充值界面
            // Every other code, including -1 and "", goes straight to the LLZF page with the raw
            // amount text as money and amountText as cardNo, then finishes this screen.
            Intent intentLLZF = new Intent();
            intentLLZF.putExtra("money", parent.clickListener.activity.amountInput.getText()
                    .toString());
            intentLLZF.putExtra("cardNo", parent.clickListener.activity.amountText);
            intentLLZF.setClass(parent.clickListener.activity,
                    MarhuiRechargeLLZFPageActivity.class);
            parent.clickListener.activity.startActivity(intentLLZF);
            parent.clickListener.activity.finish();
        }
    }
}

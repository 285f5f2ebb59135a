/*
 * Cancel button for the reader type dialog. It closes that dialog, which must be non-null here,
 * and also closes the swipe dialog if it is showing.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 关闭设备选择对话框和刷卡框
 */
class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    final UserLoginActy activity;

    LoginDialogCancelListener(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cardTypeDialog.dismiss();
        if (activity.swipeDialog != null && activity.swipeDialog.isShowing()) {
            activity.swipeDialog.dismiss();
        }
    }
}

/*
 * Item-click handler for the reader type list. It stores the clicked label and maps it to the mode
 * number the confirm listener acts on: 1 for stripe only, 4 for chip plus stripe (A), 2 for chip
 * plus stripe (B).
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 选择设备类型，记录对应的刷卡方式
 */
class CardTypeSelectListener implements DialogInterface.OnClickListener {
    final UserLoginActy activity;
    final String[] items;

    CardTypeSelectListener(UserLoginActy activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        activity.selectedCardName = items[which];

        if ("仅磁条刷卡器".equals(activity.selectedCardName)) {
            activity.selectedCardMode = 1;
        } else if ("芯片+磁条刷卡器(A)".equals(activity.selectedCardName)) {
            activity.selectedCardMode = 4;
        } else if ("芯片+磁条刷卡器(B)".equals(activity.selectedCardName)) {
            // Any other label leaves selectedCardMode unchanged.
            activity.selectedCardMode = 2;
        }

    }
}

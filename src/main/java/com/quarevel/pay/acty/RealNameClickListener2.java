/*
 * Dismisses the clicked dialog and opens the real-name screen with an explicit intent; the home
 * screen is not finished and stays underneath.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class RealNameClickListener2 implements DialogInterface.OnClickListener {
    final PeanutsHomeActy activity;

    RealNameClickListener2(PeanutsHomeActy peanutsHomeActy) {
        this.activity = peanutsHomeActy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.activity, RealNameActy.class);
        this.activity.startActivity(intent);
    }
}

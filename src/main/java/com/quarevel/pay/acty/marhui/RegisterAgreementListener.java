/*
 * Click listener that opens MarhuiRegisterAgreeActivity, using the MarhuiRegister1Activity given
 * to its constructor as both the Intent context and the activity that starts it.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.view.View;

class RegisterAgreementListener implements android.view.View.OnClickListener {
    final MarhuiRegister1Activity activity;

    RegisterAgreementListener(MarhuiRegister1Activity activity1) {
        super();
        activity = activity1;
    }

    public void onClick(View v)
    {
        Intent registerAgree3Intent = new Intent(activity, MarhuiRegisterAgreeActivity.class);
        activity.startActivity(registerAgree3Intent);
    }
}

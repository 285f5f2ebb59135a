/*
 * Click listener that, when its view is tapped, opens RegisterAgreeActy, using the
 * MarhuiRegisterActivity passed to its constructor as both the Intent context and the activity
 * that starts it.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.view.View;

import com.quarevel.pay.acty.RegisterAgreeActy;

class AgreeOpenListener implements android.view.View.OnClickListener {
    final MarhuiRegisterActivity activity;

    AgreeOpenListener(MarhuiRegisterActivity marhuiregisteractivity) {
        super();
        activity = marhuiregisteractivity;
    }

    public void onClick(View v)
    {
        Intent WebsiteIntent = new Intent(activity, RegisterAgreeActy.class);
        activity.startActivity(WebsiteIntent);
    }
}

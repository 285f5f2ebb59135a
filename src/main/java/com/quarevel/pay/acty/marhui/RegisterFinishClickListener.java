/*
 * Click handler that simply calls finish() on the BaseListActivity it was built with.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

/** Back/finish link. */
class RegisterFinishClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    RegisterFinishClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

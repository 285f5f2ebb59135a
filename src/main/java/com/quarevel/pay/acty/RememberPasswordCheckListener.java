/*
 * Saves the remember-password state under the preference key ISCHECK on every change. commit
 * writes synchronously. The key shares the file with saved accounts, which is why the account list
 * removes it.
 */
package com.quarevel.pay.acty;

import android.widget.CompoundButton;

class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserLoginActy activity;

    RememberPasswordCheckListener(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.rememberPwdBox.isChecked()) {
            System.out.println("记住密码已选中");
            activity.prefs.edit().putBoolean("ISCHECK", true).commit();

        } else {
            System.out.println("记住密码没有选中");
            activity.prefs.edit().putBoolean("ISCHECK", false).commit();
        }
    }
}

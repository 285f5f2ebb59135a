/*
 * Keeps the login form's account list and password field in step with saved preferences. On each
 * text change the autocomplete list is rebuilt from the stored preference keys. After each change,
 * the password field is filled with the value stored under the typed account.
 */
package com.quarevel.pay.acty;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.quarevel.pay.R;

class AccountTextWatcher implements TextWatcher {
    final UserLoginActy activity;

    AccountTextWatcher(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The empty-string default means an account with no saved entry clears the password field.
        activity.pwdEdit.setText(activity.prefs.getString(activity.phoneInput.getText().toString(), ""));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int size = activity.prefs.getAll().size();
        final String[] array = new String[size];
        // 记住密码的勾选状态(ISCHECK)不是账号
        final java.util.Set<String> accounts = new java.util.HashSet<String>(activity.prefs.getAll().keySet());
        // Only the copied set loses the key; the stored preferences are left untouched.
        accounts.remove("ISCHECK");
        final String[] accountNames = accounts.toArray(new String[0]);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.autocomptextitem, accountNames);
        activity.phoneInput.setAdapter(adapter);
    }
}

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
        activity.pwdEdit.setText(activity.prefs.getString(activity.phoneInput.getText().toString(), ""));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int size = activity.prefs.getAll().size();
        final String[] array = new String[size];
        final String[] accountNames = activity.prefs.getAll().keySet().toArray(new String[0]);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.autocomptextitem, accountNames);
        activity.phoneInput.setAdapter(adapter);
    }
}

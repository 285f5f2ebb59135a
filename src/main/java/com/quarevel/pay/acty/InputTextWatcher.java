/*
 * Watches text edits and, whenever the card number field is non-empty and machineType is neither 3
 * nor 5, replaces any open secure keyboard with a new one bound to the password field. It runs
 * after every change, so each edit rebuilds the keyboard.
 */
package com.quarevel.pay.acty;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quarevel.pay.view.SecureKeyboard;

/**
 * 输入文本监听器类
 * 处理卡号输入框的文本变化
 */
class InputTextWatcher implements TextWatcher {
    private final WaterEleCoalPayActy activity;

    InputTextWatcher(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the card number field directly rather than the Editable passed in, so the check
        // uses that field's text whichever view triggered the change.
        String text = activity.cardNoEdit.getText().toString();
        
        if (!TextUtils.isEmpty(text) && 
            3 != activity.machineType && 
            5 != activity.machineType) {
            // 输入卡号完成后弹出密码输入框
            if (activity.passwordKeyboard != null) {
                activity.passwordKeyboard.dismiss();
            }
            // The previous keyboard is dismissed first, so only the newly built one stays open.
            activity.passwordKeyboard = new SecureKeyboard(
                activity.pwdEdit, activity, activity.pwdEdit, 2);
            activity.passwordKeyboard.showKeyboard();
        }
    }
}

/*
 * Dispatches clicks on the forgot-password screen by view id. The back button finishes the
 * activity, the verification button checks the phone number and starts SendForgetPwdSmsTask, and
 * the confirm button hands off to the activity's submitReset.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.ViewUtil;

import org.apache.commons.lang3.StringUtils;

class ForgetPwdClickListener implements View.OnClickListener {

    final MarhuiForgetPwdActivity activity;

    ForgetPwdClickListener(MarhuiForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marhui_btn_back:
                activity.finish();
                break;
            case R.id.marhui_forgetpwd_btn_verification:
                ViewUtil.getTrimmedText(activity.verifyBtn);
                // The trimmed number is stored on the activity because SendForgetPwdSmsTask and
                // ResetLoginPwdTask read activity.phone instead of taking it as a parameter.
                activity.phone = activity.phoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(activity.phone)) {
                    Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isPhoneNumber(activity.phone)) {
                    Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when the number is non-empty and passes isPhoneNumber;
                    // otherwise a short toast appears and no request is made.
                    new SendForgetPwdSmsTask(activity).execute(new String[0]);
                }
                break;
            case R.id.marhui_forgetpwd_btn_confirm:
                activity.submitReset();
                break;
        }
    }
}

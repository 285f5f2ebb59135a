/*
 * Turns result codes from the personal-info tasks into UI actions on the handler's thread. It
 * shows toasts for the SMS, login, missing-info and submit outcomes, shows the downloaded head
 * bitmap, and closes the head popup after an upload. Codes without a case, such as the -1 that the
 * load task sends on success, do nothing.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.ViewUtil;

class PersonalInfoHandler extends Handler {
    final MarhuiPersonalInfoActivity activity;

    PersonalInfoHandler(MarhuiPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context, "成功获取验证码", Toast.LENGTH_SHORT).show();
                // codeSent records that an SMS code was issued on this screen.
                activity.codeSent = true;
                break;
            case 1:
                Toast.makeText(activity.context, "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(activity.context, "未填写个人信息", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                activity.headImg.setImageBitmap(activity.headBitmap);
                break;
            case 5:
                Toast.makeText(activity.context, "提交成功", Toast.LENGTH_SHORT).show();
                // The flag lives in shared AppState, so it outlives this activity, which closes
                // right after.
                AppState.personInfoSubmitted = true;
                activity.finish();
                break;
            case 6:
                if (msg.obj != null) {
                    Toast.makeText(activity.context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                ViewUtil.showToast(activity.context, "头像缓存成功");
                if (activity.headPopup != null) {
                    activity.headPopup.dismiss();
                }
                break;
            case 11:
                if (msg.obj != null) {
                    // A server message in obj gets a 3000 ms toast that shows it. The popup is
                    // dismissed on both paths.
                    ViewUtil.showToastWithDuration(activity.context, "头像缓存失败:" + msg.obj, 3000);
                    if (activity.headPopup != null) {
                        activity.headPopup.dismiss();
                    }
                } else {
                    ViewUtil.showToast(activity.context, "头像缓存失败");
                    if (activity.headPopup != null) {
                        activity.headPopup.dismiss();
                    }
                }
                break;
        }
    }
}

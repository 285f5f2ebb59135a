/*
 * Click handler that, only when the activity's checkInputs passes, shows and disables the
 * time-count view and sends request type 2. The request carries the logged-in user's id,
 * AppConfig.deviceId, the activity's key and the user's mobile. It then replaces any running Timer
 * with a new one that runs CountdownTask2 every second. The countdown value lives on the activity
 * and is shared with CountdownTask2 and ModifyBankCardHandler's tick case, which re-enables the
 * swipe button and clears the Timer at zero. If the check fails, nothing changes.
 */
package com.quarevel.pay.acty;

import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.vo.UserLoginResVO;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

final class SendCodeClickListener implements View.OnClickListener {
    final ModifyBankCardActy activity;

    SendCodeClickListener(ModifyBankCardActy activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // checkInputs gates everything: on false no request is sent and any running timer is left
        // alone.
        if (ModifyBankCardActy.checkInputs(this.activity)) {
            TextView timeCountView = this.activity.getTimeCountView();
            if (timeCountView == null) {
                Intrinsics.throwNpe();
            }

            timeCountView.setVisibility(0);
            timeCountView = this.activity.getTimeCountView();
            if (timeCountView == null) {
                Intrinsics.throwNpe();
            }

            timeCountView.setEnabled(false);
            ModifyBankCardActy acty = this.activity;
            // The application and login user are read twice, once for the id and once for the
            // mobile; a null in either throws via throwNpe before the request is sent.
            ContextApplication application = this.activity.getContextApplication();
            if (application == null) {
                Intrinsics.throwNpe();
            }

            UserLoginResVO user = application.getUserLoginRes();
            if (user == null) {
                Intrinsics.throwNpe();
            }

            String userId = user.getUserId();
            Intrinsics.checkExpressionValueIsNotNull(userId, "application!!.userVO!!.getUserId()");
            String uuid = AppConfig.deviceId;
            Intrinsics.checkExpressionValueIsNotNull(uuid, "ConstantsUtil.onlyUuID");
            String desKey = this.activity.getDesKey();
            application = this.activity.getContextApplication();
            if (application == null) {
                Intrinsics.throwNpe();
            }

            user = application.getUserLoginRes();
            if (user == null) {
                Intrinsics.throwNpe();
            }

            String mobile = user.getMobile();
            Intrinsics.checkExpressionValueIsNotNull(mobile, "application!!.userVO!!.getMobile()");
            // The request goes out before the countdown starts, so the timer begins whatever the
            // reply turns out to be; case 21 of ModifyBankCardHandler cancels it on field-count,
            // status and reqCode failures.
            acty.submitCardRequest(2, userId, uuid, desKey, mobile);
            // An earlier timer is cancelled first so it cannot keep lowering the new countdown
            // alongside the new timer.
            if (this.activity.getTimer() != null) {
                Timer oldTimer = this.activity.getTimer();
                if (oldTimer == null) {
                    Intrinsics.throwNpe();
                }

                oldTimer.cancel();
            }

            // Restart the 90 second resend countdown, ticking once per second
            this.activity.setTimer(new Timer());
            this.activity.setCountdown(90);
            Timer timer = this.activity.getTimer();
            if (timer == null) {
                Intrinsics.throwNpe();
            }

            // The first run is delayed 1000 ms, so the label first changes one second after the
            // click and shows 89.
            timer.schedule((TimerTask) (new CountdownTask2(this)), 1000L, 1000L);
        }

    }
}

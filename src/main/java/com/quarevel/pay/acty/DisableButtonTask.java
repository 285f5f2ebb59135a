/*
 * Turns off the fast-login button and sets cancelFlag; it changes a view, so it has to run on the
 * UI thread.
 */
package com.quarevel.pay.acty;

/**
 * 禁用快捷登录
 */
class DisableButtonTask implements Runnable {
    final UserLoginActy activity;

    DisableButtonTask(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fastLoginBtn.setEnabled(false);
        activity.cancelFlag = true;
    }
}

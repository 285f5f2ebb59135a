/*
 * Timer tick that moves AppCenterActy's banner to the next view and posts what=1 to its handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask
{
final AppCenterActy appCenterActy;
BannerTimerTask(AppCenterActy appCenterActy) {
	super();
	this.appCenterActy = appCenterActy;

}
@Override
public void run() {
    Message msg = new Message();
    msg.what = 1;
    // Wraps around: with 3 views, index 2 becomes 0.
    appCenterActy.bannerIndex = (appCenterActy.bannerIndex + 1)% appCenterActy.bannerViews.size();
    appCenterActy.handler.sendMessage(msg);
}
}

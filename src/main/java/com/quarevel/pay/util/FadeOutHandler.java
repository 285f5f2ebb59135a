/*
 * Handler that, for any message whatever its what value, logs a warning and calls the owning
 * AnimatedView's onFadeOutEnd on the handler's thread.
 */
package com.quarevel.pay.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.AnimationUtils;

class FadeOutHandler extends Handler{
	final AnimatedView owner;

	FadeOutHandler(AnimatedView animatedView) {
		owner = animatedView;
	}

	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Log.w(AnimatedView.TAG, "enclosing_method() " );
        AnimationUtils.loadAnimation(owner.context, android.R.anim.fade_out);  
        owner.onFadeOutEnd();
    }
}

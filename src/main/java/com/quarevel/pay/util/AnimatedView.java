package com.quarevel.pay.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 全局唯一的提示框：新的提示替换正在显示的提示，到时后由FadeOutHandler淡出
 */
public class AnimatedView {
	static final String TAG = AnimatedView.class.getSimpleName();

	private static final int DEFAULT_DURATION = 2000;

	private static AnimatedView instance;

	Context context;
	private Toast toast;
	private Handler fadeOutHandler;

	public static synchronized AnimatedView getInstance() {
		if (instance == null) {
			instance = new AnimatedView();
		}
		return instance;
	}

	public void show(int stringId, Context context) {
		show(context.getString(stringId), context);
	}

	public void show(String text, Context context) {
		show(context, text, DEFAULT_DURATION);
	}

	public void show(Context context, String text, int durationMillis) {
		this.context = context;
		if (fadeOutHandler == null) {
			fadeOutHandler = new FadeOutHandler(this);
		}
		fadeOutHandler.removeMessages(0);
		onFadeOutEnd();
		toast = Toast.makeText(context, text,
				durationMillis > DEFAULT_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		fadeOutHandler.sendEmptyMessageDelayed(0, durationMillis);
	}

	/** 淡出结束，移除提示 */
	void onFadeOutEnd() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}

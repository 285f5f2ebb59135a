/*
 * Base activity that registers itself with the app-wide ContextApplication in onCreate and
 * unregisters in onDestroy. Each subclass instance stays in that registry only between those two
 * callbacks.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.os.Bundle;

import com.quarevel.pay.application.ContextApplication;

/**
 * 创建时将自身注册到 ContextApplication
 */
public class BaseActy extends Activity {

	public ContextApplication app;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application class to be ContextApplication; otherwise a
		// ClassCastException is thrown here.
		app = (ContextApplication) getApplicationContext();
		app.registerActivity(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		app.unregisterActivity(this);
	}

	/** 查找界面控件（子类实现） */
	public void initViews() {
	}

	/** 设置监听器（子类实现） */
	public void bindClickListeners() {
	}

}

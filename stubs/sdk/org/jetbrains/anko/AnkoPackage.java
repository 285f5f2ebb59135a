/*
 * Stand-in for the Anko library's top-level helpers (org.jetbrains.anko), which no registry
 * serves. Only the members the app calls.
 */
package org.jetbrains.anko;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

public class AnkoPackage {

	public static Context getCtx(Context context) {
		return context;
	}

	public static Intent getIntent(Activity activity) {
		return activity.getIntent();
	}

	public static LayoutInflater getLayoutInflater(Context context) {
		return LayoutInflater.from(context);
	}

	public static View find(View view, int id) {
		return view.findViewById(id);
	}
}

/*
 * Keeps a single integer id in the private "position" preferences file; reads return -1 when
 * nothing has been saved.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 管理保存的position
 * 
 *
 */
public class PositionPrefs {

	public static int getPositionId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("position", Context.MODE_PRIVATE);
		int positionId = sp.getInt("id", -1);
		Log.i("info", "position" + positionId);
		return positionId;
	}
	
	public static void savePositionId(Context context, int positionId) {
		SharedPreferences sp = context.getSharedPreferences("position", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Saving clears the file first, so "id" is the only key left; each commit writes
		// synchronously before returning.
		editor.clear();
		editor.commit();
		editor.putInt("id", positionId);
		editor.commit();
	}
	
	/**
	 * Clearing removes every key in the file, after which getPositionId returns -1 until the next
	 * save.
	 */
	public static void clearPosition(Context context) {
		SharedPreferences sp = context.getSharedPreferences("position", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}
}

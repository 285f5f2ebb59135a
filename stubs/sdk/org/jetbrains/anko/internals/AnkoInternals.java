/*
 * Stand-in for the Anko library's internals (org.jetbrains.anko.internals), which no registry
 * serves. Only the member the app calls: start an activity with each (name, value) pair put into
 * the Intent as an extra.
 */
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public class AnkoInternals {

	public static void internalStartActivity(Context ctx, Class<?> activity, Pair<String, ?>[] params) {
		Intent intent = new Intent(ctx, activity);
		for (Pair<String, ?> param : params) {
			String key = param.getFirst();
			Object value = param.getSecond();
			if (value == null) {
				intent.putExtra(key, (Serializable) null);
			} else if (value instanceof Integer) {
				intent.putExtra(key, (Integer) value);
			} else if (value instanceof Long) {
				intent.putExtra(key, (Long) value);
			} else if (value instanceof Boolean) {
				intent.putExtra(key, (Boolean) value);
			} else if (value instanceof Double) {
				intent.putExtra(key, (Double) value);
			} else if (value instanceof Float) {
				intent.putExtra(key, (Float) value);
			} else if (value instanceof String) {
				intent.putExtra(key, (String) value);
			} else if (value instanceof CharSequence) {
				intent.putExtra(key, (CharSequence) value);
			} else if (value instanceof Bundle) {
				intent.putExtra(key, (Bundle) value);
			} else if (value instanceof Parcelable) {
				intent.putExtra(key, (Parcelable) value);
			} else if (value instanceof Serializable) {
				intent.putExtra(key, (Serializable) value);
			} else {
				throw new IllegalArgumentException("Intent extra " + key + " has wrong type " + value.getClass().getName());
			}
		}
		ctx.startActivity(intent);
	}
}

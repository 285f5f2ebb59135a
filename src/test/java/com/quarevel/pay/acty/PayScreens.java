package com.quarevel.pay.acty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevel.pay.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers the bill and fine tests share: next screen, dialogs, reader plug, signing. */
final class PayScreens {
	private PayScreens() {
	}

	/** Waits until the activity has started one of the class and returns that screen, set up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] found = new Intent[1];
		AppSession.waitFor(() -> {
			Intent i = shadowOf(from).peekNextStartedActivity();
			if (i != null && type.getName().equals(i.getComponent().getClassName())) {
				found[0] = i;
				return true;
			}
			return false;
		}, 15000);
		shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for a new single-choice dialog, picks the first item and confirms it. */
	static void confirmChoice() {
		AppSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 15000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	static String latestAlertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** The reader sits in the audio jack: the plug broadcast the receivers wait for. */
	static void plugReader(Context app) {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
		plug.putExtra("state", 1);
		plug.putExtra("microphone", 1);
		app.sendBroadcast(plug);
	}

	/** Signs on the signature dialog the screen opened and confirms it. */
	static void sign() {
		Dialog d = ShadowDialog.getLatestDialog();
		View pad = ((ViewGroup) d.findViewById(R.id.input_signature_edtv)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
		d.findViewById(R.id.clickmake_btn).performClick();
	}
}

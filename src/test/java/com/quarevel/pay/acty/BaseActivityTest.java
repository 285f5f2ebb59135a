package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.logcat.LogcatManager;
import com.quarevel.pay.vo.UserLoginResVO;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A swipe screen gets the reader of the logged-in user's type; the reader's message 2 puts the
 * card number on the screen and, when the device took the PIN, presses the action button;
 * message 3 ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/** The smallest swipe screen: records the card number shown and the action button presses. */
	public static class SwipeScreen extends BaseActivity {
		String shownCard;
		int submits;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Button action = new Button(this);
			action.setOnClickListener(v -> submits++);
			setActionButton(action);
		}

		@Override
		public void showMessage(String cardNumber) {
			shownCard = cardNumber;
		}
	}

	private SwipeScreen screen;

	@Before
	public void setUp() {
		ContextApplication app = (ContextApplication) RuntimeEnvironment.getApplication();
		UserLoginResVO user = new UserLoginResVO();
		user.setMachineType(5);
		user.setUuId("00:11:22:33:AA:BB");
		app.setUser(user);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		System.setProperty("card.timeout", "300");
		screen = Robolectric.buildActivity(SwipeScreen.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		screen.getDeviceManager().reset();
		for (String p : new String[]{"card.track2", "card.pin", "card.timeout"}) {
			System.clearProperty(p);
		}
		// ContextApplication.onCreate starts LogcatManager's one thread, once per process; Robolectric
		// makes an application per test, so the next test needs a new manager.
		java.lang.reflect.Field instance = LogcatManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private void swipe() throws InterruptedException {
		screen.getDialog().show();
		screen.getDeviceManager().startPayment("请刷卡或插卡", new BigDecimal("1.00"), screen.getDeviceManager().isFinished(), false);
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end && screen.shownCard == null && !screen.isFinishing()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void cardReadOnTheDeviceFillsTheScreenAndSubmits() throws Exception {
		System.setProperty("card.track2", "6222021234567890123=49121200000000000");
		System.setProperty("card.pin", "123456");
		swipe();
		assertEquals("6222021234567890123", screen.shownCard);
		assertEquals("123456", screen.getDeviceManager().getPin());
		assertEquals(1, screen.submits);
		assertFalse(screen.getDialog().isShowing());
	}

	@Test
	public void readerFailureEndsTheScreen() throws Exception {
		swipe();
		assertTrue(screen.isFinishing());
		assertEquals(0, screen.submits);
	}
}

package com.quarevel.pay.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.logcat.LogcatManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each reader kind, taken through ContextApplication.selectDevice, reads the card the run supplies
 * (system properties card.*) into the fields the screens read after message 2; no card ends in the
 * reader's failure message.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {
	private static final String TRACK2 = "6222021234567890123=49121200000000000";
	private static final String PAN = "6222021234567890123";
	private static final String LOCALE = "6222021234567890123d49121200000000000";
	// 9F26 and 9F27 are among the tags the app sends; 5A (the PAN) is not
	private static final String IC_DATA = "9F2608BEC5FDD8569CED7C9F2701805A086222021234567890";
	private static final String BIT55 = "9F2608BEC5FDD8569CED7C9F270180";

	private ContextApplication app;
	private Activity activity;
	private final List<String> messages = new ArrayList<String>();
	private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
		messages.add(msg.what + ":" + msg.obj);
		return true;
	});
	private BasePaymentReader reader;

	@Before
	public void setUp() {
		app = (ContextApplication) RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.setProperty("card.timeout", "300");
	}

	@After
	public void tearDown() throws Exception {
		if (reader != null) reader.reset();
		// ContextApplication.onCreate starts LogcatManager's one thread, once per process; Robolectric
		// makes an application per test, so the next test needs a new manager.
		java.lang.reflect.Field instance = LogcatManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		for (String p : new String[]{"card.track2", "card.pin", "card.icdata", "card.seq", "card.timeout"}) {
			System.clearProperty(p);
		}
	}

	private void supplyCard(String icData, String pin) {
		System.setProperty("card.track2", TRACK2);
		if (icData != null) System.setProperty("card.icdata", icData);
		if (pin != null) System.setProperty("card.pin", pin);
		System.setProperty("card.seq", "01");
	}

	private void plugReader() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
	}

	private void enableBluetooth() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	private BasePaymentReader start(int kind) {
		reader = app.selectDevice(activity, handler, kind);
		if (reader.isEnabled()) reader.setDeviceAddress("00:11:22:33:AA:BB");
		reader.startPayment("请刷卡或插卡", new BigDecimal("1.00"), reader.isFinished(), false);
		return reader;
	}

	/** Runs posted work until a message with one of the given codes arrives; returns it. */
	private String awaitMessage(String... prefixes) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String m : messages) {
				for (String p : prefixes) if (m.startsWith(p)) return m;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no message " + String.join("/", prefixes) + " in " + messages);
	}

	private void plugBroadcast() {
		Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
		plug.putExtra("state", 1);
		plug.putExtra("microphone", 1);
		app.sendBroadcast(plug);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void audioStripeReaderHandsTrack2OverAfterThePlug() throws Exception {
		supplyCard(null, null);
		start(1);
		plugBroadcast();
		plugReader();
		assertEquals("2:您已刷卡成功,请绑定刷卡器", awaitMessage("2:", "3:"));
		assertEquals(PAN, reader.getTrackData());
		assertEquals(LOCALE, reader.getLocale());
	}

	@Test
	public void audioStripeReaderTimeOutAsksToSwipeAgain() throws Exception {
		start(1);
		plugBroadcast();
		plugReader();
		assertEquals("1:磁卡信息在指定时间内无法正常识别，请重新刷卡！", awaitMessage("1:磁卡", "2:", "3:"));
		assertEquals("", reader.getLocale());
	}

	@Test
	public void me11SwipeIsDecrypted() throws Exception {
		// a chip card first: its field 55 must not stay for the stripe card after it
		supplyCard(IC_DATA, null);
		plugReader();
		start(2);
		assertEquals("2:您已刷卡成功,请绑定刷卡器", awaitMessage("2:", "3:"));
		assertTrue(reader.getIcInfo().contains(BIT55));
		reader.reset();
		messages.clear();
		System.clearProperty("card.icdata");
		start(2);
		assertEquals("2:您已刷卡成功,请绑定刷卡器", awaitMessage("2:", "3:"));
		assertEquals(PAN, reader.getTrackData());
		assertEquals(LOCALE, reader.getLocale());
		assertEquals("", reader.getIcInfo());
	}

	@Test
	public void me11WithoutCardFails() throws Exception {
		plugReader();
		start(2);
		assertTrue(awaitMessage("2:", "3:").startsWith("3:"));
	}

	@Test
	public void newlandBluetoothChipCardAndDevicePin() throws Exception {
		supplyCard(IC_DATA, "123456");
		enableBluetooth();
		start(3);
		assertEquals("2:您已刷卡成功,请绑定刷卡器", awaitMessage("2:", "3:"));
		assertEquals(PAN, reader.getTrackData());
		assertEquals(LOCALE, reader.getLocale());
		assertEquals("123456", reader.getPin());
		JSONObject ic = new JSONObject(reader.getIcInfo());
		assertEquals(BIT55, ic.getString("bit55"));
		assertEquals("4912", ic.getString("5f24"));
		assertEquals("01", ic.getString("5f34"));
	}

	@Test
	public void newlandBluetoothWithoutCardFails() throws Exception {
		enableBluetooth();
		start(3);
		assertTrue(awaitMessage("2:", "3:").startsWith("3:"));
	}

	@Test
	public void cswiperChipCardGivesMaskedPanAndIcInfo() throws Exception {
		supplyCard(IC_DATA, null);
		start(4);
		assertEquals("2:您已刷卡成功,请绑定刷卡器", awaitMessage("2:", "3:"));
		assertEquals("622202*****0123", reader.getTrackData());
		assertEquals(LOCALE, reader.getLocale());
		assertEquals("", reader.getCardNumber());
		JSONObject ic = new JSONObject(reader.getIcInfo());
		assertEquals(IC_DATA, ic.getString("bit55"));
		assertEquals("4912", ic.getString("5f24"));
		assertEquals("01", ic.getString("5f34"));
	}

	@Test
	public void cswiperTimeOutIsReported() throws Exception {
		start(4);
		assertEquals("1:操作超时", awaitMessage("1:操作超时", "2:", "3:"));
	}

	@Test
	public void itronBluetoothDecryptsTrackAndPin() throws Exception {
		supplyCard(IC_DATA, "654321");
		enableBluetooth();
		start(5);
		assertEquals("2:您已刷卡成功,请绑定刷卡器", awaitMessage("2:", "3:"));
		assertEquals(PAN, reader.getTrackData());
		assertEquals(LOCALE, reader.getLocale());
		assertEquals("654321", reader.getPin());
		JSONObject ic = new JSONObject(reader.getIcInfo());
		assertEquals(IC_DATA, ic.getString("bit55"));
		assertEquals("4912", ic.getString("5f24"));
		assertEquals("01", ic.getString("5f34"));
	}

	@Test
	public void itronBluetoothWithoutPinFails() throws Exception {
		supplyCard(null, null);
		enableBluetooth();
		start(5);
		assertEquals("3:密码不能为空,请重新操作", awaitMessage("2:", "3:"));
	}
}

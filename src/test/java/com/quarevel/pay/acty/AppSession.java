package com.quarevel.pay.acty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.config.UrlConfig;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.logcat.LogcatManager;
import com.quarevel.pay.server.PayServer;
import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.HttpUtil;
import com.quarevel.pay.vo.BaseResVO;
import com.quarevel.pay.vo.BindBankReqVO;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.UserRegisterReqVO;
import com.quarevel.pay.vo.UserRegisterResVO;

import org.bouncycastle.util.encoders.Base64;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared test support for the screens: the server stand-in in-process, merchants registered
 * through the app's own requests (ApiRequests), the real login through UserLoginActy, cards for
 * the reader stand-ins (system properties card.*), and waiting on the main looper.
 * <pre>
 * &#64;Before startServer();  &#64;After stopServer();
 * Merchant m = AppSession.loggedIn(true, 0, null);   // registered, real name approved, logged in
 * </pre>
 * Each server has its own ten activation codes, so start one per test.
 */
public final class AppSession {

	public static final String PASSWORD = "abc123";
	public static final String REAL_NAME = "张三";
	public static final String ID_CARD = "110101199001011237";
	/** 结算卡: 工商银行北京王府井支行 (server data branches.json id 101) */
	public static final String SETTLEMENT_CARD = "6222021234567890123";
	public static final String TRACK2 = SETTLEMENT_CARD + "=49121200000000000";
	/** 手机的设备号(IMEI): the launcher stores it in AppConfig.deviceId */
	public static final String IMEI = "860000000000017";

	public static PayServer server;
	private static int registered;

	private AppSession() {
	}

	/** A registered merchant. */
	public static final class Merchant {
		public String mobile, password, userId;
	}

	/** Starts the server on a free port and points every URL of the app at it. */
	public static PayServer startServer() throws Exception {
		server = PayServer.start(0);
		registered = 0;
		String base = "http://127.0.0.1:" + server.port();
		System.setProperty("pay.server", base);
		// the URL fields were set when AppConfig was loaded, maybe for an earlier server
		AppConfig.baseUrl = repoint(AppConfig.baseUrl, base);
		AppConfig.forwardUrl = repoint(AppConfig.forwardUrl, base);
		AppConfig.userDpiUrl = repoint(AppConfig.userDpiUrl, base);
		AppConfig.serverUrl = repoint(AppConfig.serverUrl, base);
		AppConfig.uploadUrl = repoint(AppConfig.uploadUrl, base);
		UrlConfig.appUrl = repoint(UrlConfig.appUrl, base);
		UrlConfig.baseUrl = repoint(UrlConfig.baseUrl, base);
		AppConfig.jsessionId = null;
		return server;
	}

	private static String repoint(String url, String base) {
		return base + url.replaceFirst("^https?://[^/]+", "");
	}

	/** Stops the server, takes the card away and lets the next test's application start its log manager. */
	public static void stopServer() throws Exception {
		if (server != null) {
			server.stop();
			server = null;
		}
		removeCard();
		AppConfig.jsessionId = null;
		java.lang.reflect.Field instance = LogcatManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	public static ContextApplication app() {
		return (ContextApplication) RuntimeEnvironment.getApplication();
	}

	/** Decodes a main API reply the way the screens do; a refusal or reqCode other than 0000 throws. */
	public static <T extends BaseResVO> T reply(String reply, String key, Class<T> type) throws Exception {
		String[] a = reply == null ? new String[0] : reply.split("\\|");
		if (a.length != 3 || !"1".equals(a[0])) {
			String message = a.length == 3 ? new String(Base64.decode(a[2]), StandardCharsets.UTF_8) : "";
			throw new IllegalStateException("refused: " + reply + " " + message);
		}
		T vo = new Gson().fromJson(CryptoUtil.decrypt(a[1], key), type);
		if (!"0000".equals(vo.getReqCode())) {
			throw new IllegalStateException(vo.getReqCode() + " " + vo.getReqMsg());
		}
		return vo;
	}

	/** Registers a new merchant through the main API: SMS code, then userAction_register. */
	public static Merchant register() throws Exception {
		registered++;
		Merchant m = new Merchant();
		m.mobile = String.format("1380000%04d", registered);
		m.password = PASSWORD;
		String key = CryptoUtil.generateKey();
		reply(ApiRequests.sendVerifyCode(null, AppConfig.deviceId, key, 1, m.mobile), key, BaseResVO.class);
		UserRegisterReqVO req = new UserRegisterReqVO();
		req.setActivationCode(String.format("QP2015%04d", registered));
		req.setMobile(m.mobile);
		req.setPassword(m.password);
		req.setBusinessRangedId(1);
		req.setBusinessAddress("北京市东城区王府井大街1号");
		m.userId = reply(ApiRequests.registerUser(req, key, AppConfig.deviceId, server.lastSms(m.mobile), null),
				key, UserRegisterResVO.class).getUserId();
		return m;
	}

	/** Real-name upload (approved at once by the server); before the merchant's first login. */
	public static void realName(Merchant m) throws Exception {
		String key = CryptoUtil.generateKey();
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "userDPIAction_userDPI");
		params.put("userId", m.userId);
		params.put("identityCard", ID_CARD);
		params.put("userName", REAL_NAME);
		params.put("fc_des3_key", key);
		Map<String, File> files = new HashMap<String, File>();
		for (String part : new String[] { "idPositive", "idBack", "head" }) {
			File f = File.createTempFile(part, ".jpg");
			f.deleteOnExit();
			Files.write(f.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2 });
			files.put(part, f);
		}
		reply(HttpUtil.upload(AppConfig.uploadUrl, params, files), key, BaseResVO.class);
	}

	/** Logs in through the API (no screen), so that AppConfig.jsessionId holds a live session. */
	public static UserLoginResVO apiLogin(Merchant m) throws Exception {
		String key = CryptoUtil.generateKey();
		UserLoginResVO vo = reply(ApiRequests.login(m.mobile, m.password, 1, "", key), key, UserLoginResVO.class);
		AppConfig.jsessionId = vo.getSessionId();
		return vo;
	}

	/** Binds a reader of the type (machineType) to the merchant; needs a session (apiLogin). */
	public static void bindReader(Merchant m, int machineType) throws Exception {
		bindReader(m, machineType, "reader-" + m.userId);
	}

	/** Binds a reader by its address (a Bluetooth reader's MAC address); needs a session. */
	public static void bindReader(Merchant m, int machineType, String address) throws Exception {
		String key = CryptoUtil.generateKey();
		reply(ApiRequests.bindMachine(Integer.parseInt(m.userId), machineType, key, address), key, BaseResVO.class);
	}

	/** Binds the settlement card; needs real name and a session (apiLogin). */
	public static void bindCard(Merchant m, String pan) throws Exception {
		String key = CryptoUtil.generateKey();
		BindBankReqVO req = new BindBankReqVO();
		req.setUserId(Integer.parseInt(m.userId));
		req.setBankCard(pan);
		req.setUserName(REAL_NAME);
		req.setOpeningBank("中国工商银行");
		req.setbBankProvince(110000);
		req.setbBankCity(110100);
		req.setBranchesBankId(101);
		reply(ApiRequests.bindBankCard(req, key), key, BaseResVO.class);
	}

	/**
	 * Logs in the way a user does: UserLoginActy, phone and password typed, login clicked, until
	 * the screen has started PeanutsHomeActy (that intent is consumed). Leaves ContextApplication holding the user and
	 * AppConfig.jsessionId set. Returns the (finished) login screen. The app is first started at its
	 * launcher (NavigationActy), on a phone with an IMEI, which it stores as the device id.
	 */
	public static UserLoginActy login(Merchant m) {
		launch();
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		((EditText) login.findViewById(R.id.user_telephone_edtv)).setText(m.mobile);
		((EditText) login.findViewById(R.id.user_pwd_edtv)).setText(m.password);
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> {
			Intent next = shadowOf(login).peekNextStartedActivity();
			return next != null && PeanutsHomeActy.class.getName().equals(next.getComponent().getClassName());
		}, 10000);
		// the home intent is taken off the queue: a test then sees only what its own screen starts
		shadowOf(login).getNextStartedActivity();
		return login;
	}

	/**
	 * Starts the app at its launcher on a phone with an IMEI (the launcher reads it into
	 * AppConfig.deviceId) and lets its 3 s pass, after which it has opened home (that intent is consumed) and finished.
	 */
	public static NavigationActy launch() {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		NavigationActy nav = Robolectric.buildActivity(NavigationActy.class).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		// its home intent is taken off the queue, as login's is
		shadowOf(nav).getNextStartedActivity();
		return nav;
	}

	/**
	 * A fresh merchant, registered and logged in through UserLoginActy: real name approved if
	 * realName, a reader bound if readerType > 0, the settlement card bound if card != null (both
	 * need realName).
	 */
	public static Merchant loggedIn(boolean realName, int readerType, String card) throws Exception {
		Merchant m = register();
		if (realName) {
			realName(m);
		}
		if (readerType > 0 || card != null) {
			apiLogin(m);
			if (readerType > 0) {
				bindReader(m, readerType);
			}
			if (card != null) {
				bindCard(m, card);
			}
		}
		login(m);
		return m;
	}

	/** Puts a card in the reader stand-ins: track 2 ('=' separated), PIN, chip data hex (null = stripe). */
	public static void supplyCard(String track2, String pin, String icData) {
		removeCard();
		System.setProperty("card.track2", track2);
		if (pin != null) {
			System.setProperty("card.pin", pin);
		}
		if (icData != null) {
			System.setProperty("card.icdata", icData);
			System.setProperty("card.seq", "01");
		}
	}

	/** No card: the readers report their time-out after timeoutMillis. */
	public static void removeCard(long timeoutMillis) {
		removeCard();
		System.setProperty("card.timeout", String.valueOf(timeoutMillis));
	}

	public static void removeCard() {
		for (String p : new String[] { "card.track2", "card.pan", "card.pin", "card.icdata", "card.expiry",
				"card.seq", "card.timeout" }) {
			System.clearProperty(p);
		}
	}

	/** Clicks a button of an AlertDialog (e.g. DialogInterface.BUTTON_POSITIVE) and runs the click it posts. */
	public static void press(android.app.Dialog dialog, int which) {
		((android.app.AlertDialog) dialog).getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds; fails after millis. */
	public static void waitFor(BooleanSupplier condition, long millis) {
		for (long waited = 0; waited < millis; waited += 20) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		ShadowLooper.idleMainLooper();
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached in " + millis + " ms");
		}
	}
}

package com.quarevel.pay.acty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;

import com.quarevel.pay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** 刷卡快捷登录(一个/多个手机号), 版本更新下载安装, 新手引导 */
@RunWith(RobolectricTestRunner.class)
public class LoginMoreTest {

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	private static String alertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** A merchant with real name and the settlement card bound. */
	private static AppSession.Merchant cardMerchant() throws Exception {
		AppSession.Merchant m = AppSession.register();
		AppSession.realName(m);
		AppSession.apiLogin(m);
		AppSession.bindCard(m, AppSession.SETTLEMENT_CARD);
		return m;
	}

	/** Quick login: the reader is plugged in, the stripe reader chosen, the card swiped. */
	private static UserLoginActy swipeToLogin() {
		AppSession.supplyCard(AppSession.TRACK2, null, null);
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		login.findViewById(R.id.fast_login_btn).performClick();
		// 插入刷卡器(带麦克风的耳机插孔设备)
		((AudioManager) login.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		login.sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 1).putExtra("microphone", 1));
		AppSession.waitFor(() -> login.cardTypeDialog != null && login.cardTypeDialog.isShowing(), 5000);
		AppSession.press(login.cardTypeDialog, DialogInterface.BUTTON_POSITIVE);
		return login;
	}

	private static Intent home(UserLoginActy login) {
		AppSession.waitFor(() -> AppSession.app().getUserLoginRes() != null, 10000);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(PeanutsHomeActy.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void swipedCardOfOneMerchantLogsHimIn() throws Exception {
		AppSession.startServer();
		AppSession.Merchant m = cardMerchant();
		UserLoginActy login = swipeToLogin();
		home(login);
		assertEquals(m.userId, AppSession.app().getUserLoginRes().getUserId());
	}

	@Test
	public void swipedCardOfTwoMerchantsOffersTheirMobiles() throws Exception {
		AppSession.startServer();
		cardMerchant();
		AppSession.Merchant second = cardMerchant();
		UserLoginActy login = swipeToLogin();
		AppSession.waitFor(() -> login.alertDialog != null && login.alertDialog.isShowing(), 10000);
		AlertDialog choice = login.alertDialog;
		assertEquals(2, choice.getListView().getCount());
		shadowOf(choice).clickOnItem(1);
		AppSession.press(choice, DialogInterface.BUTTON_POSITIVE);
		home(login);
		assertEquals(second.mobile, AppSession.app().getUserLoginRes().getMobile());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
		Path data = Files.createTempDirectory("pay-data");
		Path source = Paths.get("stubs/server/data");
		try (Stream<Path> files = Files.walk(source)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = data.resolve(source.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to);
				}
			}
		}
		Files.write(data.resolve("app-version.json"), ("{\"version\": \"2.0\", \"isForce\": 0, \"description\": \"修复问题\","
				+ " \"file\": \"download/quarevel-pay.apk\"}").getBytes(StandardCharsets.UTF_8));
		System.setProperty("pay.server.data", data.toString());
		try {
			AppSession.startServer();
		} finally {
			System.clearProperty("pay.server.data");
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		AppSession.waitFor(() -> alertMessage() != null && alertMessage().startsWith("亲，有新版本啦~"), 10000);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		AppSession.waitFor(() -> "文件下载完成，去安装?".equals(alertMessage()), 10000);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

		Intent install = shadowOf(login).getNextStartedActivity();
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// the installer reads the file through the app's FileProvider: a file:// address would throw on Android 7+
		File apk = new File(login.downloadDir, "hsmpaycap.apk");
		assertEquals(FileProvider.getUriForFile(login, "com.quarevel.pay.fileprovider", apk), install.getData());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertArrayEquals(Files.readAllBytes(data.resolve("download/quarevel-pay.apk")), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void guideShowsTwoPagesAndGoesBack() throws Exception {
		AppSession.startServer();
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		login.findViewById(R.id.newleaderbtn).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(NewUserLeadingActy.class.getName(), next.getComponent().getClassName());
		NewUserLeadingActy guide = Robolectric.buildActivity(NewUserLeadingActy.class, next).setup().get();
		assertEquals(2, ((ViewPager) guide.findViewById(R.id.guidePages)).getAdapter().getCount());
		guide.findViewById(R.id.newuser_back_btn).performClick();
		assertTrue(guide.isFinishing());
	}
}

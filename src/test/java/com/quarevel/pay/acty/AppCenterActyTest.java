package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.marhui.MarhuiMainActivity;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app center after a real login: business buttons through the server's function check, the other buttons, the P2P entry, the settlement prompt, the app download. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterActyTest {

	private static final int READER = 1;

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DialogUtil.skipPrompt = false;
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	/** The reader file the screen compares with the user's bound reader (BindSwipeActy writes it). */
	private static void readerFile(int machineType) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "swipe");
		dir.mkdirs();
		Files.write(new File(dir, "swipe.txt").toPath(), String.valueOf(machineType).getBytes(StandardCharsets.UTF_8));
	}

	private static AppCenterActy open() {
		ShadowAlertDialog.reset();
		AppCenterActy acty = Robolectric.buildActivity(AppCenterActy.class).setup().get();
		// a layout pass: the pagers put both button pages in the window
		View decor = acty.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		return acty;
	}

	private static Intent nextStarted(AppCenterActy acty) {
		Intent[] next = new Intent[1];
		AppSession.waitFor(() -> (next[0] = shadowOf(acty).getNextStartedActivity()) != null, 10000);
		return next[0];
	}

	private static void click(AppCenterActy acty, int id) {
		acty.findViewById(id).performClick();
	}

	@Test
	public void businessButtonsOpenTheirScreensAfterTheFunctionCheck() throws Exception {
		AppSession.loggedIn(true, READER, AppSession.SETTLEMENT_CARD);
		readerFile(READER);
		AppCenterActy acty = open();
		Object[][] buttons = {
				{ R.id.img_pay_btn, ReceiverMonActy.class },
				{ R.id.img_query_btn, RemainSearchActy.class },
				{ R.id.img_phone_btn, PrepaidPhoneActy.class },
				{ R.id.wire_mobile_btn, PhoneChargeActy.class },
				{ R.id.img_credit_btn, CreditRepayActy.class },
				{ R.id.cardtocard_btn, CardTransCard.class },
				{ R.id.water_elec_coal_btn, WaterElectricCoalActy.class },
				{ R.id.img_replace_handle_btn, IllegalHandleActy.class } };
		for (Object[] b : buttons) {
			click(acty, (Integer) b[0]);
			Intent next = nextStarted(acty);
			assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
			if (b[1] == ReceiverMonActy.class) {
				assertEquals(AppConfig.roleId, next.getIntExtra("roleId", -1));
			}
		}
	}

	@Test
	public void emptyReaderFileAsksToBindTheReader() throws Exception {
		AppSession.loggedIn(true, READER, AppSession.SETTLEMENT_CARD);
		readerFile(READER);
		Files.write(new File(Environment.getExternalStorageDirectory(), "swipe/swipe.txt").toPath(), new byte[0]);
		AppCenterActy acty = open();
		click(acty, R.id.img_pay_btn);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(d);
		assertEquals("您的刷卡器还未绑定,将会影响您的正常交易,是否立即绑定？", shadowOf(d).getMessage().toString());
		assertNull(shadowOf(acty).getNextStartedActivity());
	}

	@Test
	public void refusedFunctionCheckShowsTheServersMessage() throws Exception {
		AppSession.loggedIn(true, READER, null);
		readerFile(READER);
		// the screen's copy says a card is bound; the server has none
		AppSession.app().getUserLoginRes().setBankStatus("1");
		AppCenterActy acty = open();
		click(acty, R.id.img_pay_btn);
		AppSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请先绑定结算银行卡".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000);
		assertNull(shadowOf(acty).getNextStartedActivity());
	}

	@Test
	public void expiredSessionLeadsToLogin() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, READER, AppSession.SETTLEMENT_CARD);
		readerFile(READER);
		String screenSession = AppConfig.jsessionId;
		AppSession.apiLogin(m); // a new login ends the screen's session
		AppConfig.jsessionId = screenSession;
		AppCenterActy acty = open();
		click(acty, R.id.img_query_btn);
		AppSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null
				&& "重新登陆".equals(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()), 10000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(UserLoginActy.class.getName(), nextStarted(acty).getComponent().getClassName());
	}

	@Test
	public void otherButtonsOpenTheirScreens() throws Exception {
		AppSession.loggedIn(true, READER, null);
		readerFile(READER);
		AppCenterActy acty = open();
		Object[][] buttons = {
				{ R.id.pwd_manege_btn, PwdManagerActy.class },
				{ R.id.user_feedback_btn, FeedBackActy.class },
				{ R.id.img_aboutus_btn, AboutUsActy.class },
				{ R.id.flower_book_btn, MethodOfPayActy.class } };
		for (Object[] b : buttons) {
			click(acty, (Integer) b[0]);
			assertEquals(((Class<?>) b[1]).getName(), nextStarted(acty).getComponent().getClassName());
		}
		// 收款 without a settlement card: the bind-card prompt, "立即绑定" opens BindBankActy
		click(acty, R.id.img_pay_btn);
		AlertDialog bind = ShadowAlertDialog.getLatestAlertDialog();
		bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(BindBankActy.class.getName(), nextStarted(acty).getComponent().getClassName());
	}

	@Test
	public void p2pEntryChecksTheAccountAndOpensTheModule() throws Exception {
		AppSession.loggedIn(true, READER, null);
		AppCenterActy acty = open();
		click(acty, R.id.cinema_ticket_btn);
		// no settlement card yet: "以后再说" goes on to the P2P module
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent next = nextStarted(acty);
		assertEquals(MarhuiMainActivity.class.getName(), next.getComponent().getClassName());
		// the server has no P2P account for this merchant
		assertTrue(next.hasExtra("ifMarhuiUserLoginSucceed"));
		assertFalse(next.getBooleanExtra("ifMarhuiUserLoginSucceed", true));
	}

	@Test
	public void settlementPromptOnResumeUntilDeclined() throws Exception {
		AppSession.loggedIn(true, READER, null);
		AppSession.app().getUserLoginRes().setCrashT1Type(0);
		ShadowAlertDialog.reset();
		ActivityController<AppCenterActy> c = Robolectric.buildActivity(AppCenterActy.class).setup();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(prompt);
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 否: don't ask again
		shadowOf(Looper.getMainLooper()).idle(); // the dialog delivers the click through its handler
		assertFalse(prompt.isShowing());
		ShadowAlertDialog.reset();
		c.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void downloadedAppIsInstalledFromTheFolderItWasWrittenTo() throws Exception {
		AppSession.loggedIn(true, READER, null);
		byte[] apk = "PK-rht-app".getBytes(StandardCharsets.UTF_8);
		AppSession.server.putFile("/download/rht.apk", apk);
		AppCenterActy acty = open();
		acty.bannerViews.get(1).performClick(); // 广告页二: 下载
		Intent install = nextStarted(acty);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// handed on through the app's FileProvider: a file:// address would throw on Android 7+
		File file = new File(acty.apkDir, "rht.apk");
		assertEquals(FileProvider.getUriForFile(acty, "com.quarevel.pay.fileprovider", file), install.getData());
		assertEquals(new String(apk, StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}

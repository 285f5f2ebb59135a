package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.CheckCarryResVO;
import com.quarevel.pay.vo.UserLoginResVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的账户、密码、结算方式、修改结算卡: each job from the screen the app reaches it by, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	static String alertText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || shadowOf(d).getMessage() == null ? "" : shadowOf(d).getMessage().toString();
	}

	static void waitForAlert(String text) {
		AppSession.waitFor(() -> alertText().contains(text), 10000);
	}

	/** Waits until the screen has started an activity of the type (earlier intents are skipped). */
	static Intent awaitStarted(android.app.Activity a, Class<?> type) {
		AppSession.waitFor(() -> {
			Intent i;
			while ((i = shadowOf(a).peekNextStartedActivity()) != null && !type.getName().equals(i.getComponent().getClassName())) {
				shadowOf(a).getNextStartedActivity();
			}
			return i != null;
		}, 10000);
		return shadowOf(a).getNextStartedActivity();
	}

	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void changePassword_oldOneStopsWorking() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		PwdManagerActy manager = Robolectric.buildActivity(PwdManagerActy.class).setup().get();
		manager.findViewById(R.id.modify_pwd_btn).performClick();
		Intent next = shadowOf(manager).getNextStartedActivity();
		assertEquals(ModifyPwdActy.class.getName(), next.getComponent().getClassName());

		ModifyPwdActy modify = Robolectric.buildActivity(ModifyPwdActy.class, next).setup().get();
		type(modify, R.id.telephone_edtv, m.mobile);
		type(modify, R.id.old_pwd_edtv, m.password);
		type(modify, R.id.new_pwd_edtv, "xyz789");
		type(modify, R.id.sure_pwd_edtv, "xyz789");
		modify.findViewById(R.id.sure_modifypwd_btn).performClick();
		waitForAlert("去首页");

		String key = CryptoUtil.generateKey();
		assertTrue(ApiRequests.login(m.mobile, m.password, 1, "", key).startsWith("0|"));
		m.password = "xyz789";
		assertNotNull(AppSession.apiLogin(m).getUserId());
	}

	@Test
	public void changePassword_confirmationDiffers_nothingSent() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		ModifyPwdActy modify = Robolectric.buildActivity(ModifyPwdActy.class).setup().get();
		type(modify, R.id.telephone_edtv, m.mobile);
		type(modify, R.id.old_pwd_edtv, m.password);
		type(modify, R.id.new_pwd_edtv, "xyz789");
		type(modify, R.id.sure_pwd_edtv, "xyz780");
		modify.findViewById(R.id.sure_modifypwd_btn).performClick();
		assertEquals("您两次输入的新密码不一致", alertText());
		assertNotNull(AppSession.apiLogin(m).getUserId());
	}

	@Test
	public void settlementMethod_changedAfterSmsCode() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		MethodOfPayActy method = Robolectric.buildActivity(MethodOfPayActy.class).setup().get();
		assertTrue(((TextView) method.findViewById(R.id.current_type_tv)).getText().toString().contains("系统T+1"));
		method.findViewById(R.id.modify_method_btn).performClick();
		AppSession.waitFor(() -> shadowOf(method).peekNextStartedActivity() != null, 10000);
		Intent next = shadowOf(method).getNextStartedActivity();
		assertEquals(ModifyPayMethodActy.class.getName(), next.getComponent().getClassName());

		ModifyPayMethodActy modify = Robolectric.buildActivity(ModifyPayMethodActy.class, next).setup().get();
		modify.findViewById(R.id.modify_submit_btn).performClick();
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		((android.widget.RadioButton) modify.findViewById(R.id.D1Rbtn)).setChecked(true);
		String registerCode = AppSession.server.lastSms(m.mobile);
		modify.findViewById(R.id.get_type_btn).performClick();
		AppSession.waitFor(() -> !registerCode.equals(AppSession.server.lastSms(m.mobile)), 10000);
		type(modify, R.id.verifi_code_edtv, AppSession.server.lastSms(m.mobile));
		modify.findViewById(R.id.modify_submit_btn).performClick();
		waitForAlert("结算方式修改成功");
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, AppSession.app().getUserLoginRes().getCrashT1Type());
		assertEquals(3, AppSession.apiLogin(m).getCrashT1Type());
	}

	@Test
	public void accountTab_balance_and_withdrawalRefusedUntilMoneyArrives() throws Exception {
		AppSession.loggedIn(true, 0, AppSession.SETTLEMENT_CARD);
		AccountManagerActy account = Robolectric.buildActivity(AccountManagerActy.class).setup().get();
		AppSession.waitFor(() -> ((TextView) account.findViewById(R.id.accont_value_tv)).getText().length() > 0, 10000);
		assertEquals("￥0.00", ((TextView) account.findViewById(R.id.accont_value_tv)).getText().toString());

		account.findViewById(R.id.account_carry_btn).performClick();
		waitForAlert("账户余额不足");
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		AppSession.press(refused, DialogInterface.BUTTON_POSITIVE);
		assertTrue(!refused.isShowing());
		assertEquals(null, shadowOf(account).getNextStartedActivity());
	}

	@Test
	public void accountTab_withdrawalTestOpensCarryCashForTheSettlementCard() throws Exception {
		AppSession.loggedIn(true, PaymentSteps.READER, AppSession.SETTLEMENT_CARD);
		((android.media.AudioManager) AppSession.app().getSystemService(android.content.Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		// 收款 of 123.45 puts money on the account
		PaymentSteps.receivePayment();

		AccountManagerActy account = Robolectric.buildActivity(AccountManagerActy.class).setup().get();
		AppSession.waitFor(() -> ((TextView) account.findViewById(R.id.accont_value_tv)).getText().length() > 0, 10000);
		assertTrue(((TextView) account.findViewById(R.id.accont_value_tv)).getText().toString().startsWith("￥12"));
		account.findViewById(R.id.account_carry_btn).performClick();
		Intent carry = awaitStarted(account, CarryCashActy.class);
		CheckCarryResVO check = (CheckCarryResVO) carry.getSerializableExtra("responseCheckVO");
		assertEquals(AppSession.SETTLEMENT_CARD, check.getBankCard());
		assertTrue(check.getCashMoneyFeeRate() > 0);
	}

	@Test
	public void accountTab_uploadsTheAppLog() throws Exception {
		AppSession.loggedIn(true, 0, AppSession.SETTLEMENT_CARD);
		// the log file the app's log manager keeps on the phone's storage
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "mylog");
		dir.mkdirs();
		java.nio.file.Files.write(new java.io.File(dir, "log.txt").toPath(), "E/pay: reader time-out".getBytes("UTF-8"));
		AccountManagerActy account = Robolectric.buildActivity(AccountManagerActy.class).setup().get();
		assertEquals("622202*********0123", ((TextView) account.findViewById(R.id.bank_card_value_tv)).getText().toString());
		// the balance arrives first (its own alert), then the upload
		AppSession.waitFor(() -> ((TextView) account.findViewById(R.id.accont_value_tv)).getText().length() > 0, 10000);
		account.findViewById(R.id.upload_btn).performClick();
		waitForAlert("日志上传成功");
	}

	@Test
	public void changeSettlementCard_typedTwiceWithSmsCode() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, 1, AppSession.SETTLEMENT_CARD);
		ModifyBankCardActy modify = Robolectric.buildActivity(ModifyBankCardActy.class).setup().get();
		modify.findViewById(R.id.bank_info_tv).performClick();
		Intent search = shadowOf(modify).getNextStartedActivityForResult().intent;
		assertEquals(OpeningBanksSearActy.class.getName(), search.getComponent().getClassName());
		Intent branch = new Intent();
		branch.putExtra("branchesId", "104");
		branch.putExtra("provinceId", "440000");
		branch.putExtra("cityId", "440100");
		branch.putExtra("branchesName", "中国工商银行广州天河支行");
		branch.putExtra("openingName", "中国工商银行");
		branch.putExtra("provinceName", "广东省");
		branch.putExtra("cityName", "广州市");
		shadowOf(modify).receiveResult(search, 0, branch);

		String newCard = "6222020000000000017";
		type(modify, R.id.bank_card_edtv, newCard);
		type(modify, R.id.banksure_card_edtv, "6222020000000000018");
		modify.findViewById(R.id.get_type_btn).performClick();
		assertEquals("两次输入的银行卡号不一致", alertText());

		type(modify, R.id.banksure_card_edtv, newCard);
		String registerCode = AppSession.server.lastSms(m.mobile);
		modify.findViewById(R.id.get_type_btn).performClick();
		AppSession.waitFor(() -> !registerCode.equals(AppSession.server.lastSms(m.mobile)), 10000);
		type(modify, R.id.verifi_code_edtv, AppSession.server.lastSms(m.mobile));
		modify.findViewById(R.id.bind_card_sure_btn).performClick();
		assertNotNull(awaitStarted(modify, PeanutsHomeActy.class));
		UserLoginResVO user = AppSession.app().getUserLoginRes();
		assertEquals(newCard, user.getBankCard());
		assertEquals("中国工商银行广州天河支行", user.getBranchesBank());
		assertEquals(newCard, AppSession.apiLogin(m).getBankCard());
	}
}

package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;

import org.bouncycastle.util.encoders.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

/**
 * 界面处理主接口响应 (信用卡检测的 CreditCheckResponseHandler): 以界面密钥解密并校验MD5,
 * MD5不符则丢弃, 后台错误码显示其信息, 9990 引向重新登录.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyDecodingTest {
	private AppSession.Merchant merchant;
	private CreditRepayActy screen;
	private android.app.Dialog loadingDialog;

	@Before
	public void setUp() throws Exception {
		merchant = PaymentSteps.merchantWithReader();
		AppSession.removeCard(600000); // the screen's swipe on entry waits
		screen = Robolectric.buildActivity(CreditRepayActy.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	/** 服务器对该界面的信用卡检测请求的原始响应 */
	private String check(String creditNumber) {
		return ApiRequests.checkCreditCard(merchant.userId, creditNumber, screen.getSecretKey(), 1, 100);
	}

	/** Hands the reply to the handler as the request thread does, while the screen's loading dialog shows. */
	private boolean handle(String reply) throws Exception {
		java.lang.reflect.Field loading = CreditRepayActy.class.getDeclaredField("loadingDialog");
		loading.setAccessible(true);
		loadingDialog = DialogUtil.createLoadingDialog(screen);
		loadingDialog.show();
		loading.set(screen, loadingDialog);
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = reply;
		return new CreditCheckResponseHandler(screen).handleMessage(msg);
	}

	private static String shownMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void replyIsDecryptedWithTheScreensKeyAndDroppedWhenItsMd5DiffersFromTheBody() throws Exception {
		String reply = check("6225881234567890");
		String[] parts = reply.split("\\|");
		String forged = parts[0] + "|" + parts[1] + "|"
				+ Base64.toBase64String("0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8));

		assertFalse(handle(forged));
		assertSame(loadingDialog, ShadowAlertDialog.getLatestAlertDialog()); // nothing shown
		assertNull(shadowOf(screen).getNextStartedActivity());

		assertTrue(handle(reply));
		assertEquals(CreditPayActy.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void errorCodeShowsTheServersMessage() throws Exception {
		handle("0|0005|" + Base64.toBase64String("余额不足".getBytes(StandardCharsets.UTF_8)));

		assertEquals("后台返回错误: 余额不足", shownMessage());
	}

	@Test
	public void expiredSessionLeadsToTheLoginScreen() throws Exception {
		AppConfig.jsessionId = "expired";
		String reply = check("6225880012345678");
		assertEquals("9990", reply.split("\\|")[1]);

		handle(reply);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserLoginActy.class.getName(), next.getComponent().getClassName());
	}
}

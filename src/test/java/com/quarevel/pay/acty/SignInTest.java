package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.UserLoginResultMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** 启动、登录: 启动页到首页, 未登录时标签页转登录, 密码登录保存用户与会话, 错误提示 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	private static String started(android.app.Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static String alertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	@Test
	public void launcherOpensHomeAfterThreeSecondsAndTabsSendStrangersToLogin() {
		AppSession.app().setUser(new UserLoginResVO());
		NavigationActy nav = Robolectric.buildActivity(NavigationActy.class).setup().get();
		assertNull("启动页清除登录用户", AppSession.app().getUserLoginRes());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(started(nav));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(nav).getNextStartedActivity();
		assertEquals(PeanutsHomeActy.class.getName(), home.getComponent().getClassName());
		assertTrue(nav.isFinishing());

		PeanutsHomeActy homeActy = Robolectric.buildActivity(PeanutsHomeActy.class, home).setup().get();
		homeActy.findViewById(R.id.consume_item_rbtn).performClick();
		assertEquals(UserLoginActy.class.getName(), started(homeActy));
		assertEquals("亲，请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordLoginStoresUserSessionAndRememberedPassword() throws Exception {
		AppSession.Merchant m = AppSession.register();
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		((EditText) login.findViewById(R.id.user_telephone_edtv)).setText(m.mobile);
		((EditText) login.findViewById(R.id.user_pwd_edtv)).setText(m.password);
		((CheckBox) login.findViewById(R.id.remeber_password)).setChecked(true);
		login.findViewById(R.id.login_btn).performClick();
		AppSession.waitFor(() -> AppSession.app().getUserLoginRes() != null, 10000);

		assertEquals(PeanutsHomeActy.class.getName(), started(login));
		assertEquals(m.userId, AppSession.app().getUserLoginRes().getUserId());
		assertNotNull(AppConfig.jsessionId);
		assertFalse(AppConfig.jsessionId.isEmpty());
		// 记住密码: 再次输入该手机号即填入密码
		UserLoginActy again = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.remeber_password)).isChecked());
		((EditText) again.findViewById(R.id.user_telephone_edtv)).setText(m.mobile);
		assertEquals(m.password, ((EditText) again.findViewById(R.id.user_pwd_edtv)).getText().toString());
		assertEquals(m.password, login.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(m.mobile, null));
	}

	@Test
	public void wrongPasswordAndBadPhoneGetTheirMessages() throws Exception {
		AppSession.Merchant m = AppSession.register();
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		EditText phone = login.findViewById(R.id.user_telephone_edtv);
		EditText pwd = login.findViewById(R.id.user_pwd_edtv);

		pwd.setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(login.getString(R.string.input_telephone_strg), alertMessage());

		phone.setText("12345");
		pwd.setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(login.getString(R.string.telephone_strg), alertMessage());

		phone.setText(m.mobile);
		pwd.setText("wrong99");
		login.findViewById(R.id.login_btn).performClick();
		AppSession.waitFor(() -> "手机号或密码错误".equals(alertMessage()), 10000);
		assertNull(AppSession.app().getUserLoginRes());
		assertNull(started(login));
	}

	private static ArrayList<UserLoginResultMsg> messages(String title, String content) {
		UserLoginResultMsg msg = new UserLoginResultMsg();
		msg.setTitle(title);
		msg.setContent(content);
		ArrayList<UserLoginResultMsg> list = new ArrayList<UserLoginResultMsg>();
		list.add(msg);
		return list;
	}

	@Test
	public void homeShowsLoginMessagesOnceThenThePersonalOnes() throws Exception {
		AppSession.loggedIn(false, 0, null);
		UserLoginResVO user = AppSession.app().getUserLoginRes();
		user.setLoginSystemMsg(messages("系统维护", "今晚零点停机一小时"));
		user.setLoginPersonalMsg(messages("结算通知", "昨日款项已结算"));
		ActivityController<PeanutsHomeActy> c = Robolectric.buildActivity(PeanutsHomeActy.class).setup();
		PeanutsHomeActy home = c.get();
		Dialog system = home.messageDialog;
		assertTrue(system.isShowing());
		assertEquals(1, ((ListView) system.findViewById(R.id.msg_list)).getAdapter().getCount());
		system.findViewById(R.id.positive_btn).performClick();
		assertFalse(system.isShowing());
		assertTrue(home.spareDialog.isShowing());
		assertEquals(1, ((ListView) home.spareDialog.findViewById(R.id.msg_list)).getAdapter().getCount());
		home.spareDialog.findViewById(R.id.nagative_btn).performClick();

		c.pause().resume();
		assertEquals(home.spareDialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void expiredSessionLeadsBackToLogin() throws Exception {
		AppSession.loggedIn(false, 0, null);
		AppConfig.jsessionId = "EXPIRED";
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_close_btn).performClick();
		AppSession.waitFor(() -> "登录已失效,请重新登录".equals(alertMessage()), 10000);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(UserLoginActy.class.getName(), started(more));
	}
}

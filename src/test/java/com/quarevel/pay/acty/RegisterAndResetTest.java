package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarevel.pay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 注册商户(协议 -> 注册信息 -> 成功 -> 登录), 找回密码(新密码可登录) */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	private static Intent started(Activity a, Class<?> expected) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String alertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void registerAfterAgreementThenLogIn() throws Exception {
		AppSession.register(); // uses QP20150001
		RegisterAgreeActy agree = Robolectric.buildActivity(RegisterAgreeActy.class).setup().get();
		agree.findViewById(R.id.agree_nextbtn).performClick();
		assertEquals("亲,勾选同意之后，才可以进行下一步~", alertMessage());
		((CheckBox) agree.findViewById(R.id.agree_checkbox)).setChecked(true);
		agree.findViewById(R.id.agree_nextbtn).performClick();
		Intent next = started(agree, UserRegisterInfoActy.class);

		UserRegisterInfoActy reg = Robolectric.buildActivity(UserRegisterInfoActy.class, next).setup().get();
		AppSession.waitFor(() -> reg.businessRange != null, 10000);
		String mobile = "13900000077";
		type(reg, R.id.reg_seriza_edtv, "QP20150001"); // 已用过的激活码
		type(reg, R.id.reg_telehone_edtv, mobile);
		type(reg, R.id.reg_pwd_edtv, "pass1234");
		type(reg, R.id.reg_surepwd_edtv, "pass1234");
		type(reg, R.id.range_address_edtv, "北京市西城区西单北大街1号");
		// 未选行业
		reg.findViewById(R.id.get_type_btn_use).performClick();
		assertEquals(reg.getString(R.string.range_id_strg), alertMessage());

		reg.findViewById(R.id.reg_range_spin).performClick();
		AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(range).clickOnItem(1);
		AppSession.press(range, DialogInterface.BUTTON_POSITIVE);
		assertEquals("零售百货", ((android.widget.TextView) reg.findViewById(R.id.reg_range_spin)).getText().toString());

		reg.findViewById(R.id.get_type_btn_use).performClick();
		AppSession.waitFor(() -> AppSession.server.lastSms(mobile) != null, 10000);
		type(reg, R.id.verifi_code_edtv_use, AppSession.server.lastSms(mobile));
		reg.findViewById(R.id.register_info_btn).performClick();
		AppSession.waitFor(() -> "激活码无效或已被使用".equals(alertMessage()), 10000);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		type(reg, R.id.reg_seriza_edtv, "QP20150010");
		reg.findViewById(R.id.register_info_btn).performClick();
		AppSession.waitFor(() -> reg.getString(R.string.success_reg_strg).equals(alertMessage()), 10000);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		started(reg, UserLoginActy.class);

		AppSession.Merchant m = new AppSession.Merchant();
		m.mobile = mobile;
		m.password = "pass1234";
		AppSession.login(m);
		assertEquals(mobile, AppSession.app().getUserLoginRes().getMobile());
	}

	@Test
	public void resetForgottenPasswordThenNewPasswordLogsIn() throws Exception {
		AppSession.Merchant m = AppSession.register();
		AppSession.realName(m);
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		login.findViewById(R.id.find_password).performClick();
		Intent next = started(login, FindUserPwdActy.class);

		FindUserPwdActy find = Robolectric.buildActivity(FindUserPwdActy.class, next).setup().get();
		type(find, R.id.find_tel, m.mobile);
		type(find, R.id.find_name, AppSession.REAL_NAME);
		type(find, R.id.find_card, AppSession.ID_CARD);
		type(find, R.id.find_newPwd, "new5678");
		type(find, R.id.find_newPwd_sure, "new5678");
		String registerCode = AppSession.server.lastSms(m.mobile);
		find.findViewById(R.id.get_type_btn_use).performClick();
		AppSession.waitFor(() -> !registerCode.equals(AppSession.server.lastSms(m.mobile)), 10000);
		type(find, R.id.verifi_code_edtv_use, AppSession.server.lastSms(m.mobile));
		find.findViewById(R.id.register_info_btn).performClick();
		AppSession.waitFor(() -> "修改成功".equals(alertMessage()), 10000);
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		started(find, UserLoginActy.class);

		m.password = "new5678";
		AppSession.login(m);
		assertEquals(m.userId, AppSession.app().getUserLoginRes().getUserId());
	}
}

package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.PrefUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the P2P (marhui) screen tests: an account on the server stand-in, the real sign-in. */
final class P2pSteps {

	static final String NAME = "lisi01";
	static final String PASSWORD = "secret88";
	static final String PHONE = "13700001111";

	private P2pSteps() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A P2P request through the app's own client; the reply as JSON. */
	static JSONObject call(String path, String info) throws Exception {
		return new JSONObject(HttpUtils.postSignedRequest(context(), path, info));
	}

	/** The SMS code the server sent for the last sendSMS.do to the phone (its randomCode is returned). */
	static String[] sms(String phone) throws Exception {
		JSONObject r = call("sendSMS.do", AuthUtils.buildCellPhoneJson(phone));
		assertEquals(r.toString(), "-1", r.getString("error"));
		return new String[] { r.getString("randomCode"), AppSession.server.lastSms(phone) };
	}

	/** Opens the P2P account NAME / PASSWORD / PHONE (register.do). */
	static void register() throws Exception {
		String[] code = sms(PHONE);
		JSONObject r = call("register.do", MarhuiRegisterActivity.buildRequestJson(NAME, PASSWORD, PHONE, code[1],
				code[0], PHONE));
		assertEquals(r.toString(), "-1", r.getString("error"));
	}

	/** Signs in through MarhuiLoginActivity, as a user types it; returns the (finished) screen. */
	static MarhuiLoginActivity login(String name, String password) {
		MarhuiLoginActivity login = Robolectric.buildActivity(MarhuiLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.marhui_login_username_input_edt)).setText(name);
		((EditText) login.findViewById(R.id.marhui_login_pwd_input_edt)).setText(password);
		ShadowToast.reset();
		login.findViewById(R.id.marhui_login_btn).performClick();
		AppSession.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 10000);
		return login;
	}

	/** Registered and signed in; the personal information filled in and audited if person. */
	static void signedIn(boolean person) throws Exception {
		register();
		MarhuiLoginActivity login = login(NAME, PASSWORD);
		assertEquals(true, login.isFinishing());
		if (person) {
			String[] code = sms(PHONE);
			JSONObject r = call("addPerson.do", "{\"realName\":\"李四\",\"idNo\":\"110101199001011234\",\"cellPhone\":\""
					+ PHONE + "\",\"code\":\"" + code[1] + "\",\"randomCode\":\"" + code[0] + "\",\"recivePhone\":\""
					+ PHONE + "\"}");
			assertEquals(r.toString(), "-1", r.getString("error"));
		}
	}

	/** The card added to the account with an SMS code (addBank.do). */
	static void cardAdded(String cardNo) throws Exception {
		String[] code = sms(PHONE);
		JSONObject r = call("addBank.do", "{\"bankName\":\"中国银行\",\"subBankName\":\"北京分行\",\"bankCard\":\"" + cardNo
				+ "\",\"cardUserName\":\"李四\",\"code\":\"" + code[1] + "\",\"randomCode\":\"" + code[0]
				+ "\",\"recivePhone\":\"" + PHONE + "\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
	}

	/** The balance grows by a paid LianLian recharge of the yuan. */
	static void recharged(String yuan) throws Exception {
		String order = call("lianlianOrderNo.do", "{\"money\":\"" + yuan + "\"}").getString("orderNo");
		assertEquals(true, AppSession.server.p2p().markLianlianPaid(order));
	}

	/** The balance grows by a quick-pay recharge of the yuan (fastMerchantOrderId, fastSms, fastPay.do). */
	static void fastRecharged(int yuan) throws Exception {
		String cents = String.valueOf(yuan * 100);
		String order = call("fastMerchantOrderId.do", "{\"money\":\"" + cents + "\"}").getString("merchantOrderId");
		String orderNum = call("fastSms.do", "{\"bankCard\":\"6222021234567890123\",\"name\":\"李四\",\"idCard\":\"110101199001011234\","
				+ "\"phone\":\"" + PHONE + "\",\"money\":\"" + cents + "\",\"merchantOrderId\":\"" + order + "\"}").getString("orderNum");
		JSONObject r = call("fastPay.do", "{\"orderNo\":\"" + orderNum + "\",\"orderNumber\":\"" + order + "\",\"money\":\"" + cents
				+ "\",\"code\":\"" + AppSession.server.lastSms(PHONE) + "\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
	}

	/** Security questions set and the trade password changed (to DEAL_PWD), as investing asks. */
	static void readyToInvest() throws Exception {
		JSONObject r = call("saveOrUpdatePwdAnswer.do", "{\"questionOne\":\"您母亲的姓名是？\",\"questionTwo\":\"您父亲的姓名是？\","
				+ "\"questionThree\":\"您的出生地是？\",\"answerOne\":\"王芳\",\"answerTwo\":\"李强\",\"answerThree\":\"北京\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
		r = call("updateDealPwd.do", "{\"oldPwd\":\"" + PASSWORD + "\",\"newPwd\":\"" + DEAL_PWD + "\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
	}

	static final String DEAL_PWD = "deal6688";

	/** Picks the entry with the text in the list popup shown last. */
	static void pick(String entry) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.popup_lv);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (entry.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(entry + " not offered");
	}

	static boolean signedIn() {
		return PrefUtils.getBoolean2(context(), "isLogin", false);
	}
}

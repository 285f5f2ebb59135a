package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Personal information: typed and picked (date wheels, province and city lists), SMS-checked, saved (addPerson.do); the head photo is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiPersonalInfoTest {

	private MarhuiPersonalInfoActivity info;

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(false);
		info = Robolectric.buildActivity(MarhuiPersonalInfoActivity.class).setup().get();
		AppSession.waitFor(() -> "未填写个人信息".equals(ShadowToast.getTextOfLatestToast()) && info.citiesByProvince != null
				&& info.citiesByProvince.size() == 3, 10000);
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void typedAndPickedInformationIsSaved() throws Exception {
		type(R.id.marhui_personinfo_realname_edt, "李四");
		type(R.id.marhui_personinfo_code_ident_edt, "110101199001011234");
		type(R.id.marhui_personinfo_code_mobile_edt, P2pSteps.PHONE);
		info.findViewById(R.id.marhui_personinfo_get_authen_code_btn).performClick();
		AppSession.waitFor(() -> info.codeSent, 10000);
		type(R.id.marhui_personinfo_code_mobile_authen_edt, AppSession.server.lastSms(P2pSteps.PHONE));

		// the date wheels start in the middle of their ranges: 1962, 7, 16
		info.findViewById(R.id.marhui_personinfo_date_birth_tv).performClick();
		Dialog dates = ShadowDialog.getLatestDialog();
		dates.findViewById(R.id.select_date_confirm_btn).performClick();
		assertEquals("1962-7-16", text(R.id.marhui_personinfo_date_birth_tv));

		info.findViewById(R.id.marhui_personinfo_highest_edu_tv).performClick();
		P2pSteps.pick("硕士");
		info.findViewById(R.id.marhui_personinfo_nativProv_tv).performClick();
		P2pSteps.pick("广东");
		assertEquals("广州", text(R.id.marhui_personinfo_nativCity_tv));
		info.findViewById(R.id.marhui_personinfo_nativCity_tv).performClick();
		P2pSteps.pick("深圳");

		info.findViewById(R.id.marhui_personinfo_submit_btn).performClick();
		AppSession.waitFor(info::isFinishing, 10000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		JSONObject person = P2pSteps.call("queryPerson.do", "{}");
		assertEquals("李四", person.getString("realName"));
		assertEquals("1962-7-16", person.getString("birthday"));
		assertEquals("硕士", person.getString("highestEdu"));
		assertEquals("44", person.getString("nativePlacePro"));
		assertEquals("4403", person.getString("nativePlaceCity"));
		assertEquals("3", person.getString("auditStatus"));
	}

	@Test
	public void cameraPhotoIsUploadedAsTheHead() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		info.findViewById(R.id.marhui_personinfo_change_headicon_btn).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.popup_camera_btn).performClick();
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, photo);
		AppSession.waitFor(() -> "头像缓存成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertNotNull(AppSession.server.file("/marhui/" + info.personalHead));
	}

	@Test
	public void auditedPhoneIsMaskedInTheMiddleOnly() throws Exception {
		String phone = "13813813800";
		String[] code = P2pSteps.sms(phone);
		JSONObject r = P2pSteps.call("addPerson.do", "{\"realName\":\"李四\",\"idNo\":\"110101199001011234\",\"cellPhone\":\""
				+ phone + "\",\"code\":\"" + code[1] + "\",\"randomCode\":\"" + code[0] + "\",\"recivePhone\":\"" + phone + "\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
		info = Robolectric.buildActivity(MarhuiPersonalInfoActivity.class).setup().get();
		// audited (status 3): the fields are locked once the phone is masked
		AppSession.waitFor(() -> !info.findViewById(R.id.marhui_personinfo_code_mobile_edt).isEnabled(), 10000);
		assertEquals("138***13800", text(R.id.marhui_personinfo_code_mobile_edt));
	}

	private void type(int id, String text) {
		((EditText) info.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}
}

package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.ApiRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** 更多: the hub, help, feedback, about, real name, the receipt by SMS and the two screens started by intent alone. */
@RunWith(RobolectricTestRunner.class)
public class AccountHubTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	private static String alertText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || shadowOf(d).getMessage() == null ? "" : shadowOf(d).getMessage().toString();
	}

	private static String started(Activity a) {
		Intent next = shadowOf(a).peekNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void switchAccount_logsOutOnServerAndInApp() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_switch_btn).performClick();
		assertEquals("是否切换账户？", alertText());
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE); // 确定
		AppSession.waitFor(() -> started(more) != null, 10000);
		assertEquals(UserLoginActy.class.getName(), started(more));
		assertNull(AppSession.app().getUserLoginRes());
		// the session the login opened is over
		assertTrue(ApiRequests.logout(m.userId, CryptoUtil.generateKey()).startsWith("0|9990|"));
	}

	@Test
	public void bindCard_emptyReaderFile_asksToBindTheReader() throws Exception {
		AppSession.loggedIn(true, 2, null);
		File swipe = new File(android.os.Environment.getExternalStorageDirectory(), "swipe/swipe.txt");
		swipe.getParentFile().mkdirs();
		new FileOutputStream(swipe).close(); // an empty reader file
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_bindcard_btn).performClick();
		assertEquals("您的刷卡器还未绑定,将会影响您的正常交易,是否立即绑定？", alertText());
		assertNull(started(more));
	}

	@Test
	public void help_listsTheServersEntries() throws Exception {
		AppSession.loggedIn(false, 0, null);
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_help_btn).performClick();
		HelpActy help = PaymentSteps.next(more, HelpActy.class);
		ListView list = (ListView) help.findViewById(R.id.listView1);
		AppSession.waitFor(() -> list.getAdapter() != null, 10000);
		List<?> entries = new com.google.gson.Gson().fromJson(AppSession.server.readData("help.json"), List.class);
		assertEquals(entries.size(), list.getAdapter().getCount());
		TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.help_title);
		assertEquals("如何实名认证?", title.getText().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void feedback_textCountedAndSent() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		FeedBackActy feedback = Robolectric.buildActivity(FeedBackActy.class).setup().get();
		type(feedback, R.id.feedback_content_edtv, "刷卡到账太慢");
		assertEquals("已输入6字", ((TextView) feedback.findViewById(R.id.feed_tv)).getText().toString());
		feedback.findViewById(R.id.confirm_button).performClick();
		AppSession.waitFor(() -> alertText().equals("感谢您的反馈,去首页?"), 10000);
		Field f = AppSession.server.main().getClass().getDeclaredField("feedbacks");
		f.setAccessible(true);
		List<Map<String, String>> sent = (List<Map<String, String>>) f.get(AppSession.server.main());
		assertEquals(1, sent.size());
		assertEquals(m.userId, sent.get(0).get("userId"));
		assertEquals("刷卡到账太慢", sent.get(0).get("text"));
	}

	@Test
	public void about_callsTheServiceNumber() throws Exception {
		AppSession.loggedIn(false, 0, null);
		AboutUsActy about = Robolectric.buildActivity(AboutUsActy.class).setup().get();
		about.findViewById(R.id.service_btn).performClick();
		assertEquals("是否拨打客服电话？", alertText());
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.service_btn).performClick();
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertTrue(call.getData().toString().startsWith("tel:"));
	}

	/** Takes the photo the screen asks the camera for: writes a JPEG where the camera intent says, answers OK. */
	static void takePhoto(RealNameActy real, int viewId) throws Exception {
		real.findViewById(viewId).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(real).getNextStartedActivityForResult();
		while (camera.requestCode < 0) { // plain starts before it share the queue
			camera = shadowOf(real).getNextStartedActivityForResult();
		}
		assertEquals(camera.intent.toString() + alertText(), MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888);
		try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) {
			photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
		}
		shadowOf(real).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	static RealNameActy openRealName() {
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_realname_btn).performClick();
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		return PaymentSteps.next(more, RealNameActy.class);
	}

	@Test
	public void realName_photosUploadedAndStatusFollows() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		RealNameActy real = openRealName();

		View guide = real.findViewById(R.id.photo_guide_tv);
		long t = SystemClock.uptimeMillis();
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(PhotoGuideActy.class.getName(), shadowOf(real).getNextStartedActivity().getComponent().getClassName());

		takePhoto(real, R.id.positive_iv);
		takePhoto(real, R.id.reverse_iv);
		takePhoto(real, R.id.merchant_icon_iv);
		real.findViewById(R.id.look_pic_iv).performClick();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ShadowDialog.getLatestDialog()
				.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		ShadowDialog.getLatestDialog().dismiss();

		type(real, R.id.user_name_edtv, AppSession.REAL_NAME);
		type(real, R.id.idcard_edtv, AppSession.ID_CARD);
		real.findViewById(R.id.upload_img_btn).performClick();
		AppSession.waitFor(() -> started(real) != null, 15000);
		assertEquals(PeanutsHomeActy.class.getName(), started(real));
		assertEquals("1", AppSession.app().getUserLoginRes().getdPIStatus());
		assertEquals("1", AppSession.apiLogin(m).getdPIStatus());
		assertNotNull(AppSession.server.file("/files/dpi/" + m.userId + "/head.jpg"));
	}

	@Test
	public void realName_badIdNumberOrMissingPhotoRefused() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(false, 0, null);
		RealNameActy real = openRealName();
		type(real, R.id.user_name_edtv, AppSession.REAL_NAME);
		type(real, R.id.idcard_edtv, "110101199001011238"); // wrong check digit
		real.findViewById(R.id.upload_img_btn).performClick();
		assertEquals("请输入正确的身份证号", alertText());
		type(real, R.id.idcard_edtv, AppSession.ID_CARD);
		takePhoto(real, R.id.positive_iv);
		real.findViewById(R.id.upload_img_btn).performClick();
		assertEquals("请拍摄您的身份证背面", alertText());
		assertEquals("0", AppSession.apiLogin(m).getdPIStatus());
	}

	/** The phone's SMS service with one SIM (subscription 1); ShadowSmsManager records what is sent. */
	private static void smsService() throws Exception {
		Class<?> iSms = Class.forName("com.android.internal.telephony.ISms");
		Object service = java.lang.reflect.Proxy.newProxyInstance(iSms.getClassLoader(), new Class<?>[] { iSms },
				(proxy, method, args) -> {
					Class<?> r = method.getReturnType();
					if ("asBinder".equals(method.getName())) {
						return new android.os.Binder();
					}
					return r == int.class ? (Object) 1 : r == boolean.class ? (Object) false : null;
				});
		org.robolectric.shadows.ShadowServiceManager.addBinderService("isms",
				iSms.asSubclass(android.os.IInterface.class), (android.os.IInterface) service);
	}

	@Test
	public void receipt_sentBySms() throws Exception {
		AppSession.stopServer();
		PaymentSteps.merchantWithReader();
		TradeDetailActy detail = PaymentSteps.receivePayment();

		detail.findViewById(R.id.send_evidence_btn).performClick();
		SendMessageActy send = PaymentSteps.next(detail, SendMessageActy.class);
		smsService();
		type(send, R.id.detail_telephone_edtv, "12345");
		send.findViewById(R.id.detail_sure_btn).performClick();
		assertEquals("请输入正确的手机号", alertText());
		type(send, R.id.detail_telephone_edtv, "13912345678");
		send.findViewById(R.id.detail_sure_btn).performClick();
		assertEquals("短信发送完成", alertText());
		org.robolectric.shadows.ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		String text = ((TextView) send.findViewById(R.id.detail_trade_info_tv)).getText().toString();
		assertTrue(text.contains("123.45"));
		// longer than one SMS: the parts go out one by one, the last one ends the text
		assertEquals("13912345678", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(text.endsWith(sms.getLastSentTextMessageParams().getText()));
	}

	@Test
	public void myTest_listsTheBusinessRanges() throws Exception {
		MyTestActivity test = Robolectric.buildActivity(MyTestActivity.class,
				new Intent(AppSession.app(), MyTestActivity.class)).setup().get();
		ListView list = (ListView) test.findViewById(R.id.listView1);
		AppSession.waitFor(() -> list.getAdapter() != null, 10000);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("类型:1名字餐饮娱乐",
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textView1)).getText().toString());
		assertFalse(test.isFinishing());
	}

	@Test
	public void pboc_readsCardAndDevicePinOnTheBoundBluetoothReader() throws Exception {
		AppSession.Merchant m = AppSession.register();
		AppSession.realName(m);
		AppSession.apiLogin(m);
		AppSession.bindReader(m, 3, "00:11:22:33:44:55"); // 新大陆蓝牙刷卡器 bound by its Bluetooth address
		AppSession.login(m);
		shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		AppSession.supplyCard(AppSession.TRACK2, "123456", null);
		org.robolectric.android.controller.ActivityController<PbocActivity> screen = Robolectric.buildActivity(PbocActivity.class,
				new Intent(AppSession.app(), PbocActivity.class)).setup();
		PbocActivity pboc = screen.get();
		AppSession.waitFor(() -> pboc.connected, 10000);

		type(pboc, R.id.input_sum_edtv, "12.x");
		pboc.findViewById(R.id.pay_sure_btn).performClick();
		AppSession.waitFor(() -> !pboc.isPbocLocked(), 10000); // a bad amount ends the read
		assertEquals("", ((TextView) pboc.findViewById(R.id.bank_card_edtv)).getText().toString());

		type(pboc, R.id.input_sum_edtv, "12.50");
		pboc.findViewById(R.id.pay_sure_btn).performClick();
		AppSession.waitFor(() -> pboc.track2Data != null, 15000);
		assertEquals(AppSession.SETTLEMENT_CARD, pboc.cardNo);
		assertEquals("******", ((TextView) pboc.findViewById(R.id.bank_pwd_edtv)).getText().toString());
		assertEquals("123456", pboc.pin);
		assertTrue(pboc.track2Data.startsWith(AppSession.SETTLEMENT_CARD + "d"));

		screen.pause().stop().destroy(); // leaving the screen lets the reader go
		AppSession.waitFor(() -> !pboc.cardReader.isSwiperConnected(), 10000);
	}
}

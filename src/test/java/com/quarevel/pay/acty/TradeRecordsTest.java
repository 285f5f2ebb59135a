package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.ApiRequests;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** 交易记录: a card payment received through the app shows in the records; its row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordsTest extends PaymentSteps.MerchantTest {

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void receivedPaymentIsListedAndItsDetailOpens() throws Exception {
		PaymentSteps.receivePayment();

		ConsumeActy records = Robolectric.buildActivity(ConsumeActy.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.trade_items_lv);
		AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("收款", ((TextView) row.findViewById(R.id.trade_category_tv)).getText().toString());
		assertEquals("￥123.45", ((TextView) row.findViewById(R.id.trade_money_tv)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.trade_carry_btn).getVisibility());

		list.performItemClick(row, 0, 0);
		ConsumeTradeDetailActy detail = PaymentSteps.awaitNext(records, ConsumeTradeDetailActy.class);
		assertEquals("账户充值", PaymentSteps.text(detail, R.id.consume_detail_tv));
		assertEquals("￥123.45", PaymentSteps.text(detail, R.id.consume_money));
		assertEquals("交易成功", PaymentSteps.text(detail, R.id.consume_state_tv));
		assertTrue(PaymentSteps.text(detail, R.id.consume_obj_tv).endsWith("8901"));
		// 收款 (order type 1) has its certificate link: the receipt page the server serves
		detail.findViewById(R.id.consume_detail_btn).performClick();
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertNotNull(AppSession.server.file(page.getData().getPath()));

		// the added-value tab lists none of it
		records.findViewById(R.id.addvalue_business_btn).performClick();
		AppSession.waitFor(() -> records.tipDialog != null && records.tipDialog.isShowing(), 15000);
		assertEquals("亲，您还没有消费记录哦~", shadowOf((AlertDialog) records.tipDialog).getMessage().toString());
	}

	/** 交易记录 → the row's 提现 → the server's check → T+0 说明 → 确定: CarryCashActy for that order. */
	private CarryCashActy openWithdrawal() {
		ConsumeActy records = Robolectric.buildActivity(ConsumeActy.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.trade_items_lv);
		AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000);
		list.getAdapter().getView(0, null, list).findViewById(R.id.trade_carry_btn).performClick();
		AppSession.waitFor(() -> records.carryDialog != null && records.carryDialog.isShowing(), 15000);
		AppSession.press(records.carryDialog, DialogInterface.BUTTON_POSITIVE);
		return PaymentSteps.next(records, CarryCashActy.class);
	}

	/** Taps a photo slot; the camera (this test) writes a picture to the file asked for and returns OK. */
	private static void takePhoto(Activity screen, int slot) throws Exception {
		screen.findViewById(slot).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// certificate photos stay in the app's own folder, not on shared storage
		assertTrue(output.getPath().startsWith(screen.getExternalFilesDir(null).getPath() + "/"));
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Photo, 上传, the server's 证件上传已成功~ confirmed: the slot is locked. */
	private static void uploadSlot(CarryCashActy carry, int slot, int uploadButton) throws Exception {
		takePhoto(carry, slot);
		Dialog before = carry.pendingDialog;
		carry.findViewById(uploadButton).performClick();
		AppSession.waitFor(() -> carry.pendingDialog != before && carry.pendingDialog != null
				&& carry.pendingDialog.isShowing(), 15000);
		AppSession.press(carry.pendingDialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(carry.findViewById(uploadButton).isEnabled());
		assertFalse(carry.findViewById(slot).isEnabled());
	}

	private double userMoney() {
		String key = CryptoUtil.generateKey();
		String[] a = ApiRequests.queryUserMoney(merchant.userId, key).split("\\|");
		return Double.parseDouble(String.valueOf(new Gson().fromJson(CryptoUtil.decrypt(a[1], key), Map.class).get("money")));
	}

	@Test
	public void saleIsWithdrawnWithTheCertificatePhotos() throws Exception {
		PaymentSteps.receivePayment();
		double before = userMoney();
		CarryCashActy carry = openWithdrawal();
		assertEquals(View.VISIBLE, carry.findViewById(R.id.photo_info_llyt).getVisibility());
		double cash = Double.parseDouble(PaymentSteps.text(carry, R.id.carrycash_edtv));

		uploadSlot(carry, R.id.id_positive_iv, R.id.id_positive_btn);
		uploadSlot(carry, R.id.id_reverse_iv, R.id.id_reverse_btn);
		uploadSlot(carry, R.id.bank_positive_iv, R.id.bank_pos_btn);
		uploadSlot(carry, R.id.bank_reverse_iv, R.id.bank_reverse_btn);
		uploadSlot(carry, R.id.user_icon_iv, R.id.user_icon_btn);
		assertNotNull(AppSession.server.file("/files/cardcer/1/head.jpg"));

		carry.findViewById(R.id.sure_cash_btn).performClick();
		AppSession.waitFor(() -> {
			String m = PaymentSteps.latestAlert();
			return m != null && m.startsWith("提现申请成功");
		}, 15000);

		List<Map<String, Object>> trades = PaymentSteps.trades(merchant, false);
		assertEquals(2, trades.size());
		assertEquals("提现", trades.get(0).get("category"));
		assertEquals(1.0, trades.get(1).get("cashStatus"));
		assertEquals(Boolean.FALSE, trades.get(1).get("isFlag"));
		assertEquals(before - cash, userMoney(), 0.001);
	}

	@Test
	public void withdrawalWithoutThePhotosIsRefused() throws Exception {
		PaymentSteps.receivePayment();
		CarryCashActy carry = openWithdrawal();
		uploadSlot(carry, R.id.id_positive_iv, R.id.id_positive_btn);

		carry.findViewById(R.id.sure_cash_btn).performClick();
		assertEquals("请拍摄您的身份证背面", PaymentSteps.latestAlert());
		assertEquals(Boolean.TRUE, PaymentSteps.trades(merchant, false).get(0).get("isFlag"));
	}

	@Test
	public void certificateUploadScreenUploadsThePhoto() throws Exception {
		PaymentSteps.receivePayment();
		String orderNum = (String) PaymentSteps.trades(merchant, false).get(0).get("orderNum");
		UpLoadCarryInfoActy upload = Robolectric.buildActivity(UpLoadCarryInfoActy.class,
				new Intent().putExtra("orderNum", orderNum)).setup().get();
		takePhoto(upload, R.id.id_positive_iv);
		upload.findViewById(R.id.id_positive_btn).performClick();
		AppSession.waitFor(() -> upload.loadingDialog != null && upload.loadingDialog.isShowing(), 15000);
		assertNotNull(AppSession.server.file("/files/cardcer/1/idPositive.jpg"));
	}
}

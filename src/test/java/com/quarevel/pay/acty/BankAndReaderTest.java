package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.vo.SearchBranchesBankResVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 绑定结算卡 (BindBankActy with OpeningBanksSearActy), 绑定刷卡器 (BindSwipeActy) and 刷卡测试
 * (SwipeRelActy), after a real login, with the ME11 audio reader (type 2) plugged in.
 */
@RunWith(RobolectricTestRunner.class)
public class BankAndReaderTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		((AudioManager) AppSession.app().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	private static String alertText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || shadowOf(d).getMessage() == null ? "" : shadowOf(d).getMessage().toString();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
		AppSession.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void bindSettlementCard_swipedCardAndBranchFromSearch() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, 2, null);
		AppSession.supplyCard(AppSession.TRACK2, null, null);
		BindBankActy bind = Robolectric.buildActivity(BindBankActy.class).setup().get();
		// the screen reads a card as it opens
		AppSession.waitFor(() -> text(bind, R.id.bank_card_edtv).length() > 0, 15000);
		assertEquals("622202*********0123", text(bind, R.id.bank_card_edtv));
		assertEquals(AppSession.REAL_NAME, text(bind, R.id.real_name_edtv));

		bind.findViewById(R.id.bank_info_tv).performClick();
		Intent searchIntent = shadowOf(bind).getNextStartedActivityForResult().intent;
		OpeningBanksSearActy search = Robolectric.buildActivity(OpeningBanksSearActy.class, searchIntent).setup().get();
		AppSession.waitFor(() -> search.selectedBank != null, 10000);
		search.findViewById(R.id.bankinfo_spin).performClick();
		AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(banks).clickOnItem(0);
		AppSession.press(banks, DialogInterface.BUTTON_POSITIVE);
		assertEquals("中国工商银行", text(search, R.id.bankinfo_spin));
		// province and city from city.xml: the first of each, 北京市 / 北京市
		AppSession.waitFor(() -> search.cityName != null, 5000);
		assertEquals(110000, search.provinceId);
		assertEquals(110100, search.cityId);
		((TextView) search.findViewById(R.id.search_key_edtv)).setText("北京");
		search.findViewById(R.id.key_search_btn).performClick();
		ListView list = (ListView) search.findViewById(R.id.banklist_lv);
		// seven branches match: a page of five, then scrolling to the last row fetches the rest
		AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5, 10000);
		Field scroll = AbsListView.class.getDeclaredField("mOnScrollListener");
		scroll.setAccessible(true);
		AbsListView.OnScrollListener pager = (AbsListView.OnScrollListener) scroll.get(list);
		pager.onScroll(list, 0, 5, 5);
		pager.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppSession.waitFor(() -> list.getAdapter().getCount() == 7, 10000);
		assertEquals("中国工商银行北京亚运村支行", ((SearchBranchesBankResVO) list.getAdapter().getItem(6)).getName());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(search.isFinishing());
		assertEquals(0, shadowOf(search).getResultCode());
		shadowOf(bind).receiveResult(searchIntent, 0, shadowOf(search).getResultIntent());
		assertEquals("北京市中国工商银行中国工商银行北京王府井支行", text(bind, R.id.bank_info_tv));

		bind.findViewById(R.id.bind_card_sure_btn).performClick();
		assertNotNull(AccountScreensTest.awaitStarted(bind, PeanutsHomeActy.class));
		UserLoginResVO user = AppSession.app().getUserLoginRes();
		assertEquals(AppSession.SETTLEMENT_CARD, user.getBankCard());
		assertEquals("1", user.getBankStatus());
		assertEquals("中国工商银行北京王府井支行", user.getBranchesBank());
		UserLoginResVO onServer = AppSession.apiLogin(m);
		assertEquals(AppSession.SETTLEMENT_CARD, onServer.getBankCard());
		assertEquals("中国工商银行北京王府井支行", onServer.getBranchesBank());
	}

	/** 开户行搜索: a new search that finds nothing says so and empties the list the last one filled. */
	@Test
	public void branchSearch_nothingFoundAfterMatches_listEmptied() throws Exception {
		AppSession.loggedIn(true, 2, null);
		OpeningBanksSearActy search = Robolectric.buildActivity(OpeningBanksSearActy.class).setup().get();
		AppSession.waitFor(() -> search.selectedBank != null, 10000);
		search.findViewById(R.id.bankinfo_spin).performClick();
		AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(banks).clickOnItem(0);
		AppSession.press(banks, DialogInterface.BUTTON_POSITIVE);
		AppSession.waitFor(() -> search.cityName != null, 5000);
		((TextView) search.findViewById(R.id.search_key_edtv)).setText("北京");
		search.findViewById(R.id.key_search_btn).performClick();
		ListView list = (ListView) search.findViewById(R.id.banklist_lv);
		AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5, 10000);

		((TextView) search.findViewById(R.id.search_key_edtv)).setText("无此支行");
		search.findViewById(R.id.key_search_btn).performClick();
		AppSession.waitFor(() -> "未搜索到相关信息".equals(PaymentSteps.latestAlert()), 10000);
		assertEquals(0, list.getCount());
	}

	@Test
	public void bindSettlementCard_typedNumbersDiffer_nothingSent() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, 2, null);
		BindBankActy bind = Robolectric.buildActivity(BindBankActy.class).setup().get();
		((TextView) bind.findViewById(R.id.bank_card_edtv)).setText("6222020000000000017");
		((TextView) bind.findViewById(R.id.banksure_card_edtv)).setText("6222020000000000018");
		bind.findViewById(R.id.bind_card_sure_btn).performClick();
		assertEquals("您两次输入的卡号不一致", alertText());
		assertNull(shadowOf(bind).getNextStartedActivity());
		assertEquals("0", AppSession.apiLogin(m).getBankStatus());
	}

	@Test
	public void bindReader_testSwipeThenBound() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, 0, null);
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_bindswipe_btn).performClick();
		BindSwipeActy bind = next(more, BindSwipeActy.class);
		bind.findViewById(R.id.b_chip_btn).performClick(); // ME11 音频刷卡器
		AppSession.supplyCard(AppSession.TRACK2, null, null);
		bind.findViewById(R.id.bind_swipe_btn).performClick();
		View bindDialog = BindSwipeActy.getBindDialogView(bind);
		AppSession.waitFor(() -> bindDialog.findViewById(R.id.swipe_bind_btn).getVisibility() == View.VISIBLE, 15000);
		assertEquals("您已刷卡成功,请绑定刷卡器", ((TextView) bindDialog.findViewById(R.id.swipe_promot_tv)).getText().toString());
		bindDialog.findViewById(R.id.swipe_bind_btn).performClick();
		AppSession.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null, 10000);
		assertEquals(PeanutsHomeActy.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

		// the type is kept where AppCenterActy compares it: the swipe file and the user
		File swipeFile = new File(Environment.getExternalStorageDirectory(), "swipe/swipe.txt");
		assertEquals("2", new String(Files.readAllBytes(swipeFile.toPath()), StandardCharsets.UTF_8));
		assertEquals(2, AppSession.app().getUserLoginRes().getMachineType());
		assertEquals(2, AppSession.apiLogin(m).getMachineType());
	}

	@Test
	public void bindBluetoothReader_pickedFromScan_addressKept() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, 0, null);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_bindswipe_btn).performClick();
		BindSwipeActy bind = next(more, BindSwipeActy.class);
		bind.findViewById(R.id.a_blue_btn).performClick(); // 蓝牙刷卡器A
		bind.findViewById(R.id.bind_swipe_btn).performClick();
		// the phone's scan finds the reader
		BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(reader).setName("ME30");
		bind.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
		ListView devices = BindSwipeActy.getDeviceListView(bind);
		AppSession.waitFor(() -> devices.getCount() == 1, 5000);
		assertEquals("ME30", devices.getAdapter().getItem(0).toString());
		devices.setItemChecked(0, true);
		AppSession.supplyCard(AppSession.TRACK2, "123456", null);
		BindSwipeActy.getBluetoothDialog(bind).findViewById(R.id.bluetooth_sure_btn).performClick();
		View bindDialog = BindSwipeActy.getBindDialogView(bind);
		AppSession.waitFor(() -> bindDialog.findViewById(R.id.swipe_bind_btn).getVisibility() == View.VISIBLE, 15000);
		bindDialog.findViewById(R.id.swipe_bind_btn).performClick();
		assertNotNull(AccountScreensTest.awaitStarted(bind, PeanutsHomeActy.class));
		assertEquals("00:11:22:33:AA:BB", AppSession.app().getUserLoginRes().getUuId());
		assertEquals(3, AppSession.app().getUserLoginRes().getMachineType());
		UserLoginResVO onServer = AppSession.apiLogin(m);
		assertEquals(3, onServer.getMachineType());
		assertEquals("00:11:22:33:AA:BB", onServer.getUuId());
	}

	@Test
	public void readerTest_swipesListedMasked() throws Exception {
		AppSession.loggedIn(true, 2, null);
		AppSession.supplyCard(AppSession.TRACK2, null, null);
		MoreInfoActy more = Robolectric.buildActivity(MoreInfoActy.class).setup().get();
		more.findViewById(R.id.more_swipecard_btn).performClick();
		SwipeRelActy test = next(more, SwipeRelActy.class);
		AppSession.waitFor(() -> test.getCardNumbers().size() == 1, 15000);
		assertEquals("622202*********0123", test.getCardNumbers().get(0));
		assertEquals("尊敬的用户，您成功刷卡:1次", text(test, R.id.total_tv));
		ListView list = (ListView) test.findViewById(R.id.card_list_lv);
		assertEquals(2, list.getAdapter().getCount()); // the title row and the card
	}

	@Test
	public void readerTest_fromLogin_bluetoothReaderPickedFromScan() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		login.findViewById(R.id.swipe_card_btn).performClick(); // 刷卡登录
		SwipeRelActy test = next(login, SwipeRelActy.class);
		test.getASwipeBlueButton().performClick(); // 蓝牙刷卡器A
		test.getSwipeDialog().findViewById(R.id.bind_swipe_btn).performClick();
		BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(reader).setName("ME30");
		test.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
		ListView devices = SwipeRelActy.getDeviceListView(test);
		AppSession.waitFor(() -> devices.getCount() == 1, 5000);
		SwipeRelActy.getBluetoothDialog(test).findViewById(R.id.bluetooth_cancel_btn).performClick(); // 取消
		assertFalse(SwipeRelActy.getBluetoothDialog(test).isShowing());
		BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:AA:CC");
		test.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, devices.getCount()); // no longer listening
		test.getSwipeDialog().findViewById(R.id.bind_swipe_btn).performClick();
		View sure = SwipeRelActy.getBluetoothDialog(test).findViewById(R.id.bluetooth_sure_btn);
		sure.performClick(); // nothing picked: the list stays open
		assertTrue(SwipeRelActy.getBluetoothDialog(test).isShowing());
		devices.setItemChecked(0, true);
		AppSession.supplyCard(AppSession.TRACK2, "123456", null);
		sure.performClick();
		AppSession.waitFor(() -> test.getCardNumbers().size() == 1, 15000);
		assertEquals("622202*********0123", test.getCardNumbers().get(0));
	}

	@Test
	public void readerTest_fromLogin_audioReaderReadsAtOnce() throws Exception {
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		login.findViewById(R.id.swipe_card_btn).performClick(); // 刷卡登录
		SwipeRelActy test = next(login, SwipeRelActy.class);
		test.getSwipeDialog().findViewById(R.id.bind_swipe_btn).performClick(); // no type picked
		assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast());
		assertTrue(test.getSwipeDialog().isShowing());
		test.getBChipButton().performClick(); // 音频刷卡器B, the ME11
		AppSession.supplyCard(AppSession.TRACK2, null, null);
		test.getSwipeDialog().findViewById(R.id.bind_swipe_btn).performClick();
		assertFalse(SwipeRelActy.getBluetoothDialog(test).isShowing());
		assertFalse(test.getSwipeDialog().isShowing());
		AppSession.waitFor(() -> test.getCardNumbers().size() == 1, 15000);
		assertEquals("622202*********0123", test.getCardNumbers().get(0));
	}

	@Test
	public void readerTest_fromLogin_noReaderPicked_startAndStopDoNothing() throws Exception {
		UserLoginActy login = Robolectric.buildActivity(UserLoginActy.class).setup().get();
		login.findViewById(R.id.swipe_card_btn).performClick(); // 刷卡登录
		SwipeRelActy test = next(login, SwipeRelActy.class);
		test.getSwipeDialog().findViewById(R.id.bind_cancel_btn).performClick(); // 取消: no reader
		assertFalse(test.getSwipeDialog().isShowing());
		test.findViewById(R.id.start_swipe_btn).performClick();
		test.findViewById(R.id.stop_swipe_btn).performClick();
		assertFalse(test.isFinishing());
		assertTrue(test.getCardNumbers().isEmpty());
	}
}

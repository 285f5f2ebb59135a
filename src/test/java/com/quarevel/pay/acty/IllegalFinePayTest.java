package com.quarevel.pay.acty;

import static com.quarevel.pay.acty.PayScreens.click;
import static com.quarevel.pay.acty.PayScreens.next;
import static com.quarevel.pay.acty.PayScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.quarevel.pay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 违章代办: records for the plate listed, the payable ones ticked, paid with a swiped card, signed. */
@RunWith(RobolectricTestRunner.class)
public class IllegalFinePayTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		AppSession.loggedIn(true, 1, null); // audio-jack stripe reader bound
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	/** Vehicle type, plate province (京), city and its rules chosen; plate and engine number typed. */
	private IllegalHandleActy query(String plate) {
		IllegalHandleActy h = Robolectric.buildActivity(IllegalHandleActy.class).setup().get();
		click(h, R.id.illegal_car_type_tv);
		PayScreens.confirmChoice();
		click(h, R.id.car_province_tv);
		PayScreens.confirmChoice(); // province, then its cities come up
		PayScreens.confirmChoice();
		AppSession.waitFor(() -> h.routeSearchResult != null, 15000);
		((EditText) h.findViewById(R.id.car_number_edtv)).setText(plate);
		((EditText) h.findViewById(R.id.engine_number_edtv)).setText("123456");
		return h;
	}

	@Test
	public void tickedRecordsPaidAndSignedShowTheirSum() {
		IllegalHandleActy h = query("A12345");
		click(h, R.id.illegal_search_btn);

		IllegalRecordsActy records = next(h, IllegalRecordsActy.class);
		((CheckBox) records.findViewById(R.id.choose_all_btn)).setChecked(true);
		assertEquals("340", text(records, R.id.shall_pay_tv)); // (200+20) + (100+20)
		click(records, R.id.bill_next_btn);

		BillInfoSureActy sure = next(records, BillInfoSureActy.class);
		((EditText) sure.findViewById(R.id.customer_name_edtv)).setText("王小明");
		((EditText) sure.findViewById(R.id.customer_telephone_edtv)).setText("13912345678");
		click(sure, R.id.bill_sure_btn);

		IllegalPayActy pay = next(sure, IllegalPayActy.class);
		AppSession.supplyCard(AppSession.TRACK2, "123456", null);
		PayScreens.plugReader(AppSession.app());
		AppSession.waitFor(() -> pay.bankCardNo != null, 15000);
		((EditText) pay.findViewById(R.id.bank_pwd_edtv)).setText("123456");
		click(pay, R.id.pay_sure_btn);

		IllegalSignatureActy sign = next(pay, IllegalSignatureActy.class);
		PayScreens.sign();
		WaterEleCoalTradeActy receipt = next(sign, WaterEleCoalTradeActy.class);
		assertEquals("￥340.00", text(receipt, R.id.sum_value_tv));
	}

	/** Only a record to be handled at the traffic office: back on 可办理, its row is gone and can't be ticked. */
	@Test
	public void unhandleableRecordIsNotListedUnderHandleable() {
		IllegalHandleActy h = query("C22222");
		click(h, R.id.illegal_search_btn);
		IllegalRecordsActy records = next(h, IllegalRecordsActy.class);
		ListView list = (ListView) records.findViewById(R.id.illegal_record_lv);
		click(records, R.id.not_deal_btn);
		assertEquals(1, list.getAdapter().getCount());
		click(records, R.id.deal_btn);
		assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
	}

	@Test
	public void nothingTickedIsRefused() {
		IllegalHandleActy h = query("A12345");
		click(h, R.id.illegal_search_btn);
		IllegalRecordsActy records = next(h, IllegalRecordsActy.class);
		click(records, R.id.bill_next_btn);
		assertEquals("亲,请先选择账单~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(records).getNextStartedActivity());
	}

	@Test
	public void emptyPlateIsRefused() {
		IllegalHandleActy h = query("");
		click(h, R.id.illegal_search_btn);
		assertEquals("亲，请输入车牌号码~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(h).getNextStartedActivity());
	}
}

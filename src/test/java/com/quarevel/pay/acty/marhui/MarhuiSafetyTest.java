package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Investing asks first for security questions (-4: MySafyQuizActivity), then for a changed trade
 * password (-3: MySafyAnswerActivity, then MarhuiTradePwdSetActivity); after both it goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class MarhuiSafetyTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		P2pSteps.recharged("100");
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void questionsAndTradePasswordAreSetAsInvestingLeads() throws Exception {
		Intent quiz = invest("请设置安全问题");
		assertEquals(MySafyQuizActivity.class.getName(), quiz.getComponent().getClassName());
		MySafyQuizActivity q = Robolectric.buildActivity(MySafyQuizActivity.class, quiz).setup().get();
		AppSession.waitFor(() -> q.questionOptions.length == 6, 10000);
		int[] buttons = { R.id.safety_imgBt1, R.id.safety_imgBt2, R.id.safety_imgBt3 };
		String[] questions = { "您母亲的姓名是？", "您的出生地是？", "您最喜欢的电影是？" };
		for (int i = 0; i < 3; i++) {
			q.findViewById(buttons[i]).performClick();
			P2pSteps.pick(questions[i]);
		}
		type(q, R.id.answer1, "王芳");
		type(q, R.id.answer2, "北京");
		type(q, R.id.answer3, "");
		q.findViewById(R.id.safet_btn).performClick();
		assertEquals("问题答案不能为空", ShadowToast.getTextOfLatestToast());
		type(q, R.id.answer3, "霸王别姬");
		q.findViewById(R.id.safet_btn).performClick();
		AppSession.waitFor(q::isFinishing, 10000);
		assertEquals(MarhuiTradePwdSetActivity.class.getName(),
				shadowOf(q).getNextStartedActivity().getComponent().getClassName());

		// the trade password is still the original one: answer the questions, then change it
		Intent answer = invest("请先修改交易密码 ");
		assertEquals(MySafyAnswerActivity.class.getName(), answer.getComponent().getClassName());
		MySafyAnswerActivity a = Robolectric.buildActivity(MySafyAnswerActivity.class, answer).setup().get();
		AppSession.waitFor(() -> questions[1].equals(((TextView) a.findViewById(R.id.safety_answer2)).getText().toString()), 10000);
		type(a, R.id.safy_answer1, "王芳");
		type(a, R.id.safy_answer2, "上海");
		type(a, R.id.safy_answer3, "霸王别姬");
		a.findViewById(R.id.safet_answer_btn).performClick();
		AppSession.waitFor(() -> "问题二回答不正确".equals(ShadowToast.getTextOfLatestToast()), 10000);
		type(a, R.id.safy_answer2, "北京");
		a.findViewById(R.id.safet_answer_btn).performClick();
		AppSession.waitFor(a::isFinishing, 10000);
		Intent set = shadowOf(a).getNextStartedActivity();
		assertEquals(MarhuiTradePwdSetActivity.class.getName(), set.getComponent().getClassName());

		MarhuiTradePwdSetActivity t = Robolectric.buildActivity(MarhuiTradePwdSetActivity.class, set).setup().get();
		type(t, R.id.yuanshijiaoyimima, P2pSteps.PASSWORD);
		type(t, R.id.trade_pwd_edt, P2pSteps.DEAL_PWD);
		type(t, R.id.confirm_trade_pwd_edt, P2pSteps.DEAL_PWD);
		type(t, R.id.trade_check_code_edt, ((TextView) t.findViewById(R.id.trade_check_code_tv)).getText().toString());
		t.findViewById(R.id.trade_submit_btn).performClick();
		AppSession.waitFor(t::isFinishing, 10000);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		assertEquals(null, invest("投标成功 "));
		assertEquals("50.00", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));
	}

	/** Invests 50 in loan 103 on the confirm screen; the toast it waits for; the screen it opens. */
	private static Intent invest(String toast) {
		Intent intent = new Intent().putExtra("borrowId", "103");
		MarhuiInvestConfirmActivity confirm = Robolectric.buildActivity(MarhuiInvestConfirmActivity.class, intent).setup().get();
		AppSession.waitFor(() -> "100.00".equals(((TextView) confirm.findViewById(R.id.confirm_usemoney_tv)).getText().toString()), 10000);
		type(confirm, R.id.confirm_change_edt, "50");
		ShadowToast.reset();
		confirm.findViewById(R.id.confirm_immed_invest_btn).performClick();
		AppSession.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000);
		return shadowOf(confirm).getNextStartedActivity();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}

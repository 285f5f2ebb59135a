package com.quarevel.pay.invest;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 标的详情页的基类：关注借款人(FocusOnUserThread)所需的上下文、消息处理和借款人
 */
public class InvestDetailActivity extends FragmentActivity {
	protected Context context = this;
	protected Handler handler;
	/** 借款人 */
	protected UserLoginResVO userSession;

	/** 关注借款人, 结果以 msgCode 发给 handler */
	protected void focusOnUser(int msgCode) {
		new FocusOnUserThread(this, msgCode).start();
	}
}

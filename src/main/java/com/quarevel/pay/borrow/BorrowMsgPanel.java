/*
 * Shows the message list for one borrow and the button that opens the leave-message popup. load
 * wires up the views and starts BorrowMsgLoader, which fills messages and borrowId on a worker
 * thread and then hands off to BorrowMsgHandler. The loading flag, changed under the panel's lock,
 * keeps two loaders from overlapping.
 */
package com.quarevel.pay.borrow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quarevel.pay.acty.marhui.MarhuiLoginActivity;
import com.quarevel.pay.adapter.list.LeaveMsgAdapter;
import com.quarevel.pay.invest.BaseListView;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.view.LeaveMessageWindow;

import java.util.ArrayList;

public class BorrowMsgPanel extends BaseListView implements
       View.OnClickListener {

	final String tag = BorrowMsgPanel.class.getSimpleName();

	Context context;
	ListView listView;
	private Button sendButton;
    private View rootView;

	protected String borrowId;

	protected ArrayList<LeaveMsg> messages;

	protected boolean loading;

	private PopupWindow popup;
	/**
	 * Lets the click handler pass this panel to LeaveMessageWindow.
	 */
	private BorrowMsgPanel self = this;

	LeaveMsgAdapter adapter;

	/**
	 * Created with the panel, so it is bound to the looper of the thread that constructs the
	 * panel.
	 */
	Handler handler = new BorrowMsgHandler(this);

	public BorrowMsgPanel() {

	}

	public BorrowMsgPanel(View v, Context context) {
		this.rootView = v;
		this.context = context;
	}

    /**
     * Works only while messages is not yet filled, so after a successful load later calls do
     * nothing. listView is looked up only here, and onClick relies on it.
     */
    public void load() {
		if (!AppUtils.isNotEmpty(messages)) {
			listView = (ListView) rootView
					.findViewById(R.id.leave_msg_lv);
			sendButton = (Button) rootView.findViewById(R.id.leave_msg_btn);
			sendButton.setOnClickListener(this);

			initViews(rootView);
			emptyView.setText("暂无留言");

			hideEmpty();

			loadData();
		}
	}

	public void loadData() {
		Log.i(tag, "loadData() ");
        new BorrowMsgLoader(this).start();
	}

	@Override
	public void onClick(View v) {
		// When not logged in, the click shows a toast and opens the login screen with request code
		// 1; no popup is shown.
		if (!PrefUtils.getBoolean2(context, "isLogin", false)) {
			ViewUtil.showToast(context, "请先登录");
			CommonUtils.startActivityForResult(context,
					MarhuiLoginActivity.class, 1);
			return;
		}

		switch (v.getId()) {
		case R.id.leave_msg_btn:
			// ""+borrowId turns a null id into the text "null".
			popup = new LeaveMessageWindow(context, self, "" + borrowId);
			Log.d(tag, "onClick() lv.height = " + listView.getMeasuredHeight());
			// With a measured list, the popup drops from the button shifted up by the button's
			// height plus 40: a 100-pixel button gives -140, putting the popup's top 40 pixels
			// above the button, and the soft keyboard is toggled. Otherwise, shifting up by the
			// root's height aligns the popup's top with the root's top.
			if (listView.getMeasuredHeight() > 0) {
				popup.showAsDropDown(sendButton, 0,
						-sendButton.getMeasuredHeight() - 40);
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				popup.showAsDropDown(rootView, 0, -rootView.getMeasuredHeight());
			}
			break;

		default:;
		}
	}

}

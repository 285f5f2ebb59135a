/*
 * Shows the message list for the debt open in MarhuiInvestDetailActivity2, plus a button that
 * opens the leave-message popup. load looks up the views and starts LeaveMsgLoader, which fills
 * messages on a worker thread and hands off to LeaveMsgHandler on this panel's thread. The loading
 * flag, changed under the panel's lock, keeps two loads from running together.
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

import com.quarevel.pay.acty.marhui.MarhuiInvestDetailActivity2;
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

public class LeaveMsgPanel extends BaseListView implements
        View.OnClickListener {

    final String tag = LeaveMsgPanel.class.getSimpleName();

    Context context;
    ListView listView;
    private Button sendButton;
    private View rootView;

    protected ArrayList<LeaveMsg> messages;

    protected boolean loading;
    private PopupWindow popup;
    private LeaveMsgPanel self = this;

    LeaveMsgAdapter adapter;

    /**
     * Created with the panel, so it is bound to the looper of the thread that constructs the
     * panel.
     */
    Handler handler = new LeaveMsgHandler(this);
    
    MarhuiInvestDetailActivity2 host;

    public LeaveMsgPanel(View v, Context context) {
        this.rootView = v;
        this.context = context;
        // The context must be a MarhuiInvestDetailActivity2, or this cast throws
        // ClassCastException. The loader and the popup read debtId from it.
        this.host = (MarhuiInvestDetailActivity2) context;
    }

	public void load() {
        Log.i(tag, "load() ");
        // Skips everything while a list is already held or a load is running. Views are looked up
        // only here, so load must run before a click reaches onClick.
        if (!AppUtils.isNotEmpty(messages) && !loading) {
            listView = (ListView) rootView
                    .findViewById(R.id.leave_msg_lv);
            sendButton = (Button) rootView
                    .findViewById(R.id.leave_msg_btn);
            sendButton.setOnClickListener(this);
            initViews(rootView);
            emptyView.setText("暂无留言");
            // Starts hidden; LeaveMsgHandler shows it if the fetch yields no messages.
            emptyView.setVisibility(View.GONE);
            loadData();
        }
    }

    public void loadData() {
        Log.i(tag, "loadData() ");
        new LeaveMsgLoader(this).start();
    }

    @Override
	public void onClick(View v) {
        // Without the stored login flag, the click only shows a toast and opens the login screen
        // with request code 1.
        if (!PrefUtils.getBoolean2(context, "isLogin", false)) {
            ViewUtil.showToast(context, "请先登录");
            CommonUtils.startActivityForResult(context,
                    MarhuiLoginActivity.class, 1);
            return;
        }

        switch (v.getId()) {
            case R.id.leave_msg_btn:
                popup = new LeaveMessageWindow(context, self, host.debtId);
                // With a measured list, the y offset is 920 minus the list's height: a 1000-pixel
                // list gives -80, placing the popup's top 920 pixels below the list's top, and the
                // keyboard is toggled. Otherwise the popup's top is aligned with the root view's
                // top.
                if (listView.getMeasuredHeight() > 0) {
                    popup.showAsDropDown(listView, 0,
                            -listView.getMeasuredHeight() + 920);
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    popup.showAsDropDown(rootView, 0,
                            -rootView.getMeasuredHeight());
                }
                break;

            default:
                break;
        }
    }
}

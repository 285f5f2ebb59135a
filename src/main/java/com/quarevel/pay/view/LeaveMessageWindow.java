/*
 * Full-screen popup where the user types a message about a borrow or debt record and submits it. A
 * tap on the submit button checks that the text is non-empty, disables the button and starts a
 * SendMessageThread. That thread posts the server's code to the handler here, which shows a toast,
 * refreshes the owning panel, re-enables the button and dismisses the window. The constructor used
 * decides the route: the borrow one sets borrow and recordId, and the debt one sets debt and
 * debtOrBorrowTarget.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quarevel.pay.borrow.BorrowMsgPanel;
import com.quarevel.pay.borrow.LeaveMsgPanel;
import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

public class LeaveMessageWindow extends PopupWindow implements View.OnClickListener{
	
	/**
	 * The field initializer uses the no-argument Handler constructor, so the window must be built
	 * on a thread with a Looper, normally the main thread.
	 */
	protected Handler handler = new LeaveMessageHandler(this);
	protected String TAG = LeaveMessageWindow.class.getSimpleName();
	private ViewGroup rootView;
	EditText messageEdit;
	Context context;
	protected String recordId;
	String debtOrBorrowTarget;
	LeaveMsgPanel debt;
	BorrowMsgPanel borrow;

	public LeaveMessageWindow(Context context, BorrowMsgPanel borrow, String borrowId) {
		super(context);
		this.context = context;
		this.recordId = borrowId;
		this.borrow = borrow;
		initViews();
	}
	
	public LeaveMessageWindow(Context context, LeaveMsgPanel debt, String debtOrBorrowTarget) {
		super(context);
		this.context = context;
		this.debtOrBorrowTarget = debtOrBorrowTarget;
		this.debt = debt;
		initViews();
	}
	
	private void initViews(){
		 rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.myleave_msg, null,false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable());
		setContentView(rootView);
		setFocusable(true);
		//设置监听
		rootView.findViewById(R.id.myleav_msg_submit_btn).setOnClickListener(this);
		 messageEdit = (EditText) rootView.findViewById(R.id.myleav_msg_content_edt);
		this.setOnDismissListener(new LeaveMessageDismissListener(this));
	}
	
	/**
	 * Only onClick sets this, just before it calls submit, so submit depends on a tap having
	 * stored the view first.
	 */
	View submitButton;
	private void submit(){
		// The button stays disabled until the handler gets the result, which blocks double
		// submissions.
		submitButton.setEnabled(false);
		new SendMessageThread(this).start();
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.myleav_msg_submit_btn:
			if(ViewUtil.isTextEmpty(messageEdit)){
				ViewUtil.showToast(context, "请输入留言信息");
			}else{
				submitButton = v;
				submit();
			}
			break;
		
		}
	}
	
}

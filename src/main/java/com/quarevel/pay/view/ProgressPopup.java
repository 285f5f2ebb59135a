/*
 * Small centered popup that shows a progress layout with an optional message. The constructor
 * inflates the layout, using a parent only for layout parameters when one is given. initViews then
 * sizes the popup, fills or hides the text, and attaches a dismiss listener that swaps the
 * animation style.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarevel.pay.R;

public class ProgressPopup extends PopupWindow{
	private Context context;
	private View contentView;
	private String message;
	private TextView progressText;
	
	public ProgressPopup(Context context,ViewGroup parent,String message){
		super(context);
		this.context = context;
		this.message = message;
		// attachToRoot is false, so the parent only shapes the layout parameters and the view is
		// not added to it.
		if(parent != null){
			contentView = LayoutInflater.from(context).inflate(R.layout.popup_progress,parent,false);
		}
		else{
			contentView = LayoutInflater.from(context).inflate(R.layout.popup_progress, null,false);
		}
		this.setContentView(contentView);
		initViews();
	}
	
	public ProgressPopup(Context context, String message) {
		this(context,null,message);
	}

	private void initViews(){
		
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable());
		this.setOutsideTouchable(false);
		progressText = (TextView) contentView.findViewById(R.id.popup_prog_textView1);
		
		// With no message, both the text view and the layout's own background are removed.
		if(message == null){
			progressText.setVisibility(View.GONE);
			contentView.setBackgroundDrawable(null);
		}else{
			progressText.setText(message);
		}
		this.setAnimationStyle(android.R.style.Animation_Toast);
		setOnDismissListener(new ProgressDismissListener(this));
		
	}


	/**
	 * The parent must really be a View or the cast throws ClassCastException. The popup is
	 * centered in it with no offset.
	 */
	public void showAtParent(ViewParent parent){
		this.showAtLocation((View) parent, Gravity.CENTER, 0, 0);
	}
	
}

/*
 * Dropdown-style popup that lists string choices under a title. The constructor copies the items
 * and, when the anchor view is a TextView, reads its trimmed text as the current choice. init
 * builds the list once, with an adapter that marks that choice and a click listener that reports
 * the pick through OnSelectListener. Touching the close area or the close button dismisses the
 * popup. showCentered sets the heading and centers the popup in the given view's parent.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinnerPopup extends PopupWindow implements View.OnTouchListener{

	private ViewGroup rootView;
	private ListView listView;
	List<String> items = new ArrayList<String>();
	Map<String,String> selected = new HashMap<String,String>();
	OnSelectListener listener;
	private View closeLayout;
	private TextView anchorText;
	LayoutInflater inflater;
	private TextView titleText;
	private boolean initialized = false;
	String title;
	String selectedValue;
	
	public SpinnerPopup(Context context,Collection<String> items,String title,View view){
		super(context);
		// Only a TextView anchor supplies selectedValue. Otherwise it stays null and no row starts
		// checked.
		if(view != null && view instanceof TextView){
			this.anchorText = (TextView) view;
			this.selectedValue = ViewUtil.getTrimmedText(anchorText);
		}
		this.title = title;
		// The items are copied, so later changes to the caller's collection don't reach the list.
		// A null collection throws here.
		for(String item:items){
			this.items.add(item);
		}
		inflater = LayoutInflater.from(context);
		init();
		
	}
	
	private void init(){
		// The initialized flag stops the layout and listeners from being built a second time.
		if(!initialized){
			rootView = (ViewGroup) inflater.inflate(R.layout.popup_spinner, null,false);
			setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new ColorDrawable());
			setContentView(rootView);
			setFocusable(true);
			titleText = (TextView) rootView.findViewById(R.id.popup_title_tv);
			closeLayout = rootView.findViewById(R.id.popup_close_ly);
			closeLayout.setOnTouchListener(this);
			rootView.findViewById(R.id.popup_close_btn).setOnTouchListener(this);
			listView = (ListView) rootView.findViewById(R.id.popup_lv);
			listView.setAdapter(new SpinnerAdapter(this));
			listView.setOnItemClickListener(new SpinnerItemClickListener(this));
			this.setOnDismissListener(new SpinnerDismissListener(this));
			initialized = true;
		}
		
	}
	
	private void onPreShow(){

	}
	
	public void setListener(OnSelectListener listener){
		this.listener = listener;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dismiss();
		return false;
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		// show on anchor view
	    super.showAsDropDown(anchor, -(anchor.getWidth()+5), 0);
	    
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		onPreShow();
		super.showAtLocation(parent, gravity, x, y);
		
	}
	
	public void showCentered(View parent){
		// center
		titleText.setText("请选择:"+title);
		// parent.getParent() must be a View. The popup is centered in it with a y offset of 10.
		this.showAtLocation((View) parent.getParent(), Gravity.CENTER, 0, 10);
	}
	
}

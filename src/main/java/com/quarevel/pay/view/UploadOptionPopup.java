/*
 * Popup that offers three ways to get an image: take a photo with the camera, pick one from the
 * gallery, or cancel. The constructor inflates the layout, sets a title made of a fixed prefix
 * plus the given title, and wires the three buttons to onClick. The calling Activity receives the
 * result in onActivityResult, with request code 0 for the gallery and 1 for the camera.
 */
package com.quarevel.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarevel.pay.R;

public class UploadOptionPopup extends PopupWindow implements View.OnClickListener {
	
	private Context context;
	private View optionView;
	
	public UploadOptionPopup(Context context,String title,int resultCode){
		super(context);
		this.context = context;
		optionView = LayoutInflater.from(context).inflate(R.layout.popup_upload_option, null, false);
		this.setContentView(optionView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable());
		this.setFocusable(true);
		String t = "请选择：" + title;
		((TextView) optionView.findViewById(R.id.popup_upload_title_tv)).setText(t);
		bindListeners();
	}
	
	
	private void bindListeners() {
		optionView.findViewById(R.id.popup_camera_btn).setOnClickListener(this);
		optionView.findViewById(R.id.popup_photo_btn).setOnClickListener(this);
		optionView.findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.popup_photo_btn:
				{
					// The context must be an Activity, because only an Activity can start another
					// activity for a result.
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
			        ((Activity)context).startActivityForResult(intent, 0);
				}
			break;
			case R.id.popup_camera_btn:
				{
					Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					((Activity)context).startActivityForResult(intent, 1);
				}
			break;
		}
		// Every click reaches this line, so the cancel button, which has no case above, only
		// dismisses the popup.
		this.dismiss();
	}
}

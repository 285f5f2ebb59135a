/*
 * Edit field that watches its own text after every change and flags input with more than two
 * digits after the first decimal point: it shows an error and, 2000 ms later, runs a
 * TruncateTextTask built from the full text and the dot index.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextDecimal  extends EditText implements TextWatcher { //监听输入变化，小数超过两位时显示错误提示

	    /**
	     * Guards afterTextChanged against re-entry while a check is in progress.
	     */
	    private boolean isChecking = false;  
  
	    public EditTextDecimal(Context context) {  
	        super(context);  
	        System.out.println("MyEdit.MyEdit(Context context) ");  
	        registerWatcher();  
	    }  
	  
	    public EditTextDecimal(Context context, AttributeSet attris) {  
	        super(context, attris);  
	        System.out.println("MyEdit.MyEdit(Context context, AttributeSet attris)");  
	        registerWatcher();  
	    }  
	  
	    private void registerWatcher() {  
	        this.addTextChangedListener(this);  
	    }  
	  
	    public void beforeTextChanged(CharSequence s, int start, int count,  
	            int after) {  
	    }  
  
      
	    public void onTextChanged(CharSequence s, int start, int before,  
	            int count) {  
	    }  
  
   
	    public void afterTextChanged(Editable editable) {  
	        if (isChecking)  
	            return;  
	        String text = editable.toString();  
	        isChecking = true;
	        int dotPosition = text.indexOf('.');  
	        if (dotPosition != -1) {  
	            // Keeps only the part after the first dot, so "12.345" leaves "345", three digits,
	            // which triggers the error.
	            text = text.substring(dotPosition+1);
	            if (text.length() > 2 ) {
	            	setError("小数金额最多两位"); // 报告错误  
	            	
	                this.postDelayed(new TruncateTextTask(this, editable.toString(), dotPosition), 2000);  
	            }  
	        }
	        isChecking = false;
	        
	    }    
}

/*
 * Dialog that consumes the Back key so it cannot be dismissed that way, while every other key gets
 * the normal Dialog handling.
 */
package com.quarevel.pay.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

public class BackDisableDialog extends Dialog {

    /**
     * theme is passed unchanged to Dialog as its style resource id.
     */
    public BackDisableDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean result;  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            // 监听到返回按钮点击事件  
            result = true;// 如果返回true，onBackPressed就不会执行  
        } else {  
            result = super.onKeyDown(keyCode, event);  
        }  
        return result;  
    }
}

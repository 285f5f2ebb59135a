/*
 * Text view that always reports itself focused, so a marquee ellipsize keeps scrolling even when
 * another view holds focus.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMarquee extends TextView {
	public TextViewMarquee(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public TextViewMarquee(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TextViewMarquee(Context context) {
		super(context);
	}
	/**
	 * Returns true regardless of real focus, because the framework runs a marquee only for focused
	 * or selected views.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

}

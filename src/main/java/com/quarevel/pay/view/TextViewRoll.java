/*
 * Text view that scrolls overflowing text back and forth by running itself as a posted Runnable.
 * setText measures the text, and when it is wider than the view, run is posted; it then reposts
 * itself every 20 ms and moves one pixel per tick. At each end it waits 2000 ms before turning,
 * and it stops after more than 50 returns to the start.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;

public class TextViewRoll extends TextView implements Runnable {

	private final String logTag = "TextViewRoll";

	private int textWidth;

	private boolean running;

	private int lastTextWidth;

	private boolean reverse;

	int scrollPos;

	private boolean paused = false;

	Handler handler = new RollHandler(this);

	private int step = 1;

	/**
	 * Milliseconds between scroll ticks while the text is moving.
	 */
	private int pauseDelay = 20;

	/**
	 * Number of returns to the start allowed before scrolling stops; loopCount resets to 0 at that
	 * point.
	 */
	private int maxLoops = 50;

	private Timer scrollTimer;
	
	private int loopCount;

	// only invoked when construct it in the program not in layout xml
	public TextViewRoll(Context context) {
		super(context);
		Log.i(logTag, "MarqueeText(context) ");
	}

	public TextViewRoll(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.i(logTag, "MarqueeText(context, attrs) ");
	}

	public TextViewRoll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Log.i(logTag, "MarqueeText(context, attrs, defStyle) ");
	}

	// 求文字长度,并做滚动处理
	private void getTextWidth() {

		Paint paint = this.getPaint();
		String str = this.getText().toString();
		textWidth = (int) paint.measureText(str);

		if (lastTextWidth != textWidth) {
			lastTextWidth = textWidth;
			int d = textWidth - this.getWidth();
			// 如果文字宽度大于视图宽度就开始滚动显示文字
			if (d > 0) {
				if(running){  //滚动已执行
					return;
				}else{
					this.removeCallbacks(this);
					this.post(this);
					running = true;
				}
			}

			Log.w(logTag, "getTextWidth() 减= " + d);
			Log.w(logTag, "getTextWidth() textWidth= " + textWidth
					+ " , this.width= " + this.getWidth());

		}
	}

	public boolean isFocused() {
		return super.isFocusable();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {

		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		Log.i(logTag, "onFocusChanged(focused, direction, previouslyFocusedRect) ");
	}
	
	public void run() {
		if (!reverse) {
			scrollPos = scrollPos + step;
		} else {
			scrollPos = scrollPos - step;
		}
		// Any timer started at the previous far end is cancelled on each tick.
		if(scrollTimer != null){
			scrollTimer.cancel();
		}
		
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.scrollTo(scrollPos, 0);
		if (!paused) {
			// The far end counts as reached once the offset passes the overflow by 5 px; with d =
			// 100 that is scrollX 105, about 105 ticks or 2.1 s at 20 ms each.
			if (getScrollX() - 5 >= textWidth - this.getWidth()) {
				
				reverse = true;
				scrollTimer = new Timer();
				scrollTimer.schedule(new RollTask(this),5, 5);
				
				this.removeCallbacks(this);
				this.postDelayed(this, 2000);
			} else if (getScrollX() <= 0) {
				reverse = false;
				loopCount++;
				
				if (loopCount > maxLoops) {
					loopCount = 0;
					running = false;
					this.removeCallbacks(this);
				} else {
					this.removeCallbacks(this);
					this.postDelayed(this, 2000);
				}

			} else {
				this.postDelayed(this, pauseDelay);
			}

		}
	}

	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		getTextWidth();
	}
}

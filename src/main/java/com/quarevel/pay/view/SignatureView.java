/*
 * Finger-drawing view that keeps finished strokes in an offscreen bitmap and the stroke in
 * progress in a Path. Touch events extend the path; when the finger lifts, the path is drawn into
 * the bitmap and reset. onDraw paints the bitmap and then the live path on top of it. The bitmap
 * starts at the dialog's window size, and onSizeChanged only ever enlarges it.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

class SignatureView extends View {
	final SignatureDialog dialog;

	public SignatureView(SignatureDialog d, Context context) {
		super(context);
		dialog = d;
		init();
	}

	private Paint paint; // 画笔
	private Bitmap bitmap;
	private Canvas canvas;
	private Path path;
	private float mX;
	private float mY;

	private void init() { // 初始化Canvas，Bitmap，Paint，Path
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		path = new Path();
		// Reads the dialog's window attributes, so the dialog must set them before it constructs
		// this view.
		bitmap = Bitmap.createBitmap(dialog.windowAttributes.width,
				dialog.windowAttributes.height, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		canvas.drawColor(0);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void clear() {
		if (canvas != null) {
			paint.setAntiAlias(true);
			// -1 is opaque white; drawPaint floods the whole bitmap with it before black is
			// restored for drawing.
			paint.setColor(-1);
			canvas.drawPaint(paint);
			paint.setColor(Color.BLACK);
			canvas.drawColor(0);
			this.invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 这里将bitmap画出，之所以能能实时画出，是因为在后面的move事件里面也有draw的操作
		// 原因就是如果不这么做，在move的时候，实际上是没有真正画上去的
		canvas.drawBitmap(bitmap, 0, 0, null);// 画出绘图层的图
		canvas.drawPath(path, paint);// 画出当前的path，不至于消失。

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int curW = bitmap != null ? bitmap.getWidth() : 0;
		int curH = bitmap != null ? bitmap.getHeight() : 0;
		// The bitmap never shrinks: each side grows to at least w by h, and the old strokes are
		// copied to the top-left corner.
		if (curW >= w && curH >= h) {
			return;
		}

		if (curW < w)
			curW = w;
		if (curH < h)
			curH = h;

		Bitmap newBit = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_4444);
		Canvas newCanvas = new Canvas();
		newCanvas.setBitmap(newBit);

		if (bitmap != null) {
			newCanvas.drawBitmap(bitmap, 0, 0, null);
		}
		bitmap = newBit;
		canvas = newCanvas;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch sets the application's signature flag, which rewrite clears again.
		dialog.app.setSwipeDone(true);
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) { // 根据不同的event来做相应的操作画布的操作
		case MotionEvent.ACTION_DOWN:
			mX = x;
			mY = y;
			path.moveTo(mX, mY);
			break;
		case MotionEvent.ACTION_UP:
			canvas.drawPath(path, paint);
			path.reset();
			break;
		case MotionEvent.ACTION_MOVE:

			// The previous point is the control point and the current point the end point, so the
			// path follows the finger one segment per move event.
			path.quadTo(mX, mY, x, y);
			mX = x;
			mY = y;
			break;
		default:
			break;
		}

		invalidate();
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}

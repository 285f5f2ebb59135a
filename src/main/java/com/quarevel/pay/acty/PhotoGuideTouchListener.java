package com.quarevel.pay.acty;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts PhotoGuideActy from the real-name activity for each touch event it receives. It returns
 * false, so the event is not consumed and the view's own touch handling still runs.
 */
class PhotoGuideTouchListener implements View.OnTouchListener {

    private final RealNameActy CURRENT;

    PhotoGuideTouchListener(RealNameActy realNameActy) {
        this.CURRENT = realNameActy;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Intent intent = new Intent(CURRENT, PhotoGuideActy.class);
        CURRENT.startActivity(intent);
        return false;
    }
}

package com.quarevel.pay.imgscale;

/** The view a GestureHandler is attached to. */
public interface ScaleView {
}

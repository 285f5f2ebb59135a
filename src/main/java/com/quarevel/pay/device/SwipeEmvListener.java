/*
 * Adds to the EMV controller listener one callback that delivers a swipe result together with an
 * amount.
 */
package com.quarevel.pay.device;

import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.swiper.SwipResult;

import java.math.BigDecimal;

//自定义接口支持ac参数
public interface SwipeEmvListener extends EmvControllerListener {
    void onSwipeResult(SwipResult swipResult, BigDecimal ac);
}

package com.quarevel.pay.acty;

/**
 * 界面公共基类
 */
public class CommonActy extends BaseActy {
}

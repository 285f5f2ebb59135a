package com.quarevel.pay.acty;

/**
 * 刷卡支付页面基类: PbocActivity's card transaction work (dialog, lock, card number, PIN, EMV
 * data) under the name the pay screens, CardPaymentHandler and DeviceConnector use.
 */
public class BasePayActivity extends PbocActivity {
}

package com.quarevel.pay.vo;

/**
 * Declares no members; instances carry only what BaseRequestVO holds.
 */
public class BusinessRangeReqVO extends BaseRequestVO {

}

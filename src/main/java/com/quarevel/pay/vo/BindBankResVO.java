package com.quarevel.pay.vo;

/**
 * Declares no members; it carries only the channel and result fields of BaseResVO.
 */
public class BindBankResVO extends BaseResVO {

}

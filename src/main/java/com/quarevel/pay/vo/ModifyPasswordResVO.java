package com.quarevel.pay.vo;

/***
 * 修改密码
 */
public class ModifyPasswordResVO extends BaseResVO {

}

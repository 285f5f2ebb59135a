/*
 * Has no members of its own; all of its state is inherited from BaseResVO.
 */
package com.quarevel.pay.vo;

public class WaterPayResVO extends BaseResVO {
}

/*
 * Declares no members of its own, so it holds only what BaseResVO provides.
 */
package com.quarevel.pay.vo;

public class ReceiverRevocationResVO extends BaseResVO {

}

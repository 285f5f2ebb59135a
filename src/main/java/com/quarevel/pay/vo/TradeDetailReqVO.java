package com.quarevel.pay.vo;

/**
 * Unlike the other requests, this class has no base class and declares its own action, clientType
 * and roleId, so its getRoleId overrides nothing. clientType reads 0 until set, which matches
 * neither 1 nor 2 from the field comment.
 */
public class TradeDetailReqVO {

	/**
	 * 动作
	 */
	private String action;
	/**
	 * 客户端类型 1：android 2：IOS
	 */
	private int clientType;
	/**
	 * 账单的编号
	 */
	private String orderNum;
	/**
	 * 用户类型
	 */
	private int roleId;
	/**
	 * 终端类型
	 */
	private int terminalTypeId;

	/**
	 * getAction
	 * @return action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * getClientType
	 * @return clientType
	 */
	public int getClientType() {
		return clientType;
	}

	/**
	 * getOrderNum
	 * @return orderNum
	 */
	public String getOrderNum() {
		return orderNum;
	}

	/**
	 * getRoleId
	 * @return roleId
	 */
	public int getRoleId() {
		return roleId;
	}

	/**
	 * getTerminalTypeId
	 * @return terminalTypeId
	 */
	public int getTerminalTypeId() {
		return terminalTypeId;
	}

	/**
	 * setAction
	 * @param action action
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * setClientType
	 * @param clientType clientType
	 */
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	/**
	 * setOrderNum
	 * @param orderNum orderNum
	 */
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * setRoleId
	 * @param roleId roleId
	 */
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	/**
	 * setTerminalTypeId
	 * @param terminalTypeId terminalTypeId
	 */
	public void setTerminalTypeId(int terminalTypeId) {
		this.terminalTypeId = terminalTypeId;
	}
}

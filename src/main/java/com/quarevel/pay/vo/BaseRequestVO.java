/*
 * Base class for the request beans in this package, holding an action string and three ints for
 * client type, role and terminal type. The ReqVO classes shown extend it and add their own fields.
 */
package com.quarevel.pay.vo;

public class BaseRequestVO {

	private String action;

	/**
	 * The ints default to 0 until set, so an unset value looks the same as an explicit 0.
	 */
	private int clientType;

	private int roleId;

	private int terminalTypeId;

	public String getAction() {
		return action;
	}

	public int getClientType() {
		return clientType;
	}

	public int getRoleId() {
		return roleId;
	}

	public int getTerminalTypeId() {
		return terminalTypeId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public void setTerminalTypeId(int terminalTypeId) {
		this.terminalTypeId = terminalTypeId;
	}

}

package com.quarevel.pay.vo;

/**
 * Request bean adding an int machine type and an int user id to BaseRequestVO; both read 0 until
 * set.
 */
public class BindSwipeReqVO extends BaseRequestVO {

	private int machineType;

	private int userId;

	public int getMachineType() {
		return machineType;
	}

	public int getUserId() {
		return userId;
	}

	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}

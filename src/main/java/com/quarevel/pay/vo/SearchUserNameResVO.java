/*
 * Extends BaseResVO with one list of UserPhone entries, read and replaced whole through its getter
 * and setter.
 */
package com.quarevel.pay.vo;

import java.util.ArrayList;

public class SearchUserNameResVO extends BaseResVO {
	/**
	 * Null until setUserList is called; the setter keeps the caller's list itself, so later
	 * changes to it show here.
	 */
	private ArrayList<UserPhone> userList;

	/**
	 * getUserList
	 * @return userList
	 */
	public ArrayList<UserPhone> getUserList() {
		return userList;
	}

	/**
	 * setUserList
	 * @param userList userList
	 */
	public void setUserList(ArrayList<UserPhone> userList) {
		this.userList = userList;
	}
	
	
	
}

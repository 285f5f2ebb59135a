/*
 * Serializable province entry with a numeric id, a name and a short title; a container instance
 * holds further entries of the same type in list.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class MailProvinceResVO extends BaseResVO implements Serializable {
	private int id;
	private String name;
	private String pShortTitle;
	private ArrayList<MailProvinceResVO> list;
	/**
	 * id is a primitive int and defaults to 0, so an unset entry reads as id 0.
	 */
	public int getId() {
		return this.id;
	}
	/**
	 * Returns null until setList is called, because no list is created on demand; check before
	 * looping.
	 */
	public ArrayList<MailProvinceResVO> getList() {
		return this.list;
	}
	public String getName() {
		return this.name;
	}
	public String getpShortTitle() {
		return this.pShortTitle;
	}
	public void setId(final int id) {
		this.id = id;
	}
	public void setList(final ArrayList<MailProvinceResVO> list) {
		this.list = list;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setpShortTitle(final String pShortTitle) {
		this.pShortTitle = pShortTitle;
	}
	
	
}

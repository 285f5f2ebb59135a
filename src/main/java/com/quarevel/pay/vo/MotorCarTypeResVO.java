/*
 * Vehicle-type option with an int id and a name; a container instance carries the available
 * options in list.
 */
package com.quarevel.pay.vo;

import java.util.ArrayList;

/****
 * 机动车类型
 */
public class MotorCarTypeResVO extends BaseResVO {
	private int id;
	private String name;
	private ArrayList<MotorCarTypeResVO> list;
	public int getId() {
		return this.id;
	}
	/**
	 * Can return null, because no list is created on demand; check for null before looping over
	 * it.
	 */
	public ArrayList<MotorCarTypeResVO> getList() {
		return this.list;
	}
	public String getName() {
		return this.name;
	}
	public void setId(final int id) {
		this.id = id;
	}
	public void setList(final ArrayList<MotorCarTypeResVO> list) {
		this.list = list;
	}
	public void setName(final String name) {
		this.name = name;
	}

}

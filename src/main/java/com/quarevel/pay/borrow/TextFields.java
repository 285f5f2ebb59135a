/*
 * Holds five independent string fields, first through fifth, each with a getter and setter.
 * Nothing links or constrains them, and each stays null until set.
 */
package com.quarevel.pay.borrow;

public class TextFields {

	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public String getFifth() {
		return fifth;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}
}

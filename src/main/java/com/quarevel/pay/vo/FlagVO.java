package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable grouping of one vehicle's plate, type, engine number and chassis number with an
 * amount and a list of IllegalInfoResVO violation entries. All values are stored and returned as
 * given.
 */
public class FlagVO implements Serializable {
	private String amount;
	private String carChessisNum;
	private String carNum;
	private String carType;
	private String engineNum;
	private ArrayList<IllegalInfoResVO> list;

	public String getAmount() {
		return this.amount;
	}

	public String getCarChessisNum() {
		return this.carChessisNum;
	}

	public String getCarNum() {
		return this.carNum;
	}

	public String getCarType() {
		return this.carType;
	}

	public String getEngineNum() {
		return this.engineNum;
	}

	/**
	 * Returns null until setList is called, unlike IllegalInfoResVO.getList, which creates an
	 * empty list on demand; check for null before looping over the result.
	 */
	public ArrayList<IllegalInfoResVO> getList() {
		return this.list;
	}

	public void setAmount(final String amount) {
		this.amount = amount;
	}

	public void setCarChessisNum(final String carChessisNum) {
		this.carChessisNum = carChessisNum;
	}

	public void setCarNum(final String carNum) {
		this.carNum = carNum;
	}

	public void setCarType(final String carType) {
		this.carType = carType;
	}

	public void setEngineNum(final String engineNum) {
		this.engineNum = engineNum;
	}

	public void setList(final ArrayList<IllegalInfoResVO> list) {
		this.list = list;
	}

}

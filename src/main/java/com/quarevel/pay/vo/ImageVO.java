/*
 * Pairs an Android Drawable with a text label for one function entry.
 */
package com.quarevel.pay.vo;

import android.graphics.drawable.Drawable;

public class ImageVO {
	/**
	 * 功能图示
	 */
	private Drawable categoryImg;
	/**
	 * 功能名称
	 */
	private String functionName;

	/**
	 * The getter and setter are named FunctionDrawable but read and write categoryImg; there is no
	 * getCategoryImg, so anything matching by the name categoryImg will not find an accessor.
	 */
	public Drawable getFunctionDrawable() {
		return this.categoryImg;
	}

	public String getFunctionName() {
		return this.functionName;
	}

	public void setFunctionDrawable(final Drawable drawable) {
		this.categoryImg = drawable;
	}

	public void setFunctionName(final String name) {
		this.functionName = name;
	}
}

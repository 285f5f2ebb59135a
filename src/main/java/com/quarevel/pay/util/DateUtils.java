/*
 * Static helpers that compare two dates and convert between Date and String using a
 * SimpleDateFormat pattern given on each call.
 */
package com.quarevel.pay.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 比较两个日期的大小
	 */
	public static int compare(Date nowDate, Date endDate) {
		// Returns 1 when nowDate is the same instant or later, else 0; it never returns a negative
		// value.
		return (nowDate.getTime() >= endDate.getTime()) ? 1 : 0;
	}

	/**
	 * 将日期对象根据参数format指定的规则转换成字符串
	 */
	public static String format(Date date, String format) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**
	 * 将字符串根据参数format指定的规则解析成日期对象
	 */
	public static Date parse(String source, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// The ParsePosition overload returns null on unparseable input instead of throwing.
		return formatter.parse(source, new ParsePosition(0));
	}

}

/*
 * Converts between strings and Dates using SimpleDateFormat, building a new formatter on every
 * call. Text that cannot be parsed comes back as an AppleRuntimeException that carries the text.
 */
package com.ixletia.utils.date;

import com.ixletia.exception.AppleRuntimeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期辅助类
 * 功能：字符串与日期互转
 */
public class DateUtils {

	/**
	 * 按格式把字符串转为日期，无法解析时抛出AppleRuntimeException
	 */
	public static Date toDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new AppleRuntimeException("无法解析日期:" + text, e);
		}
	}

	/**
	 * 把字符串转为日期：含时间部分按yyyy-MM-dd HH:mm:ss，否则按yyyy-MM-dd；null或""返回null
	 */
	public static Date toDate(String text) {
		if (text == null || text.equals("")) {
			return null;
		}
		// A colon marks a time part. Text such as yyyy-MM-dd HH:mm:ss is read with the long
		// pattern, and text with no colon is read as a date only.
		return toDate(text, text.indexOf(':') > -1 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
	}

	/**
	 * 按格式把日期转为字符串
	 */
	public static String toString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 按格式返回当天日期
	 */
	public static String getShortCurrentDate(String pattern) {
		return toString(new Date(), pattern);
	}
}

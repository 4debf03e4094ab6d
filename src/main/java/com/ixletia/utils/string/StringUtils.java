/*
 * String helpers for an empty check that treats null and "" alike, and for capitalizing the first
 * letter.
 */
package com.ixletia.utils.string;

/**
 * 字符串辅助类
 */
public class StringUtils {

	/**
	 * null或""时返回true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 首字母大写
	 */
	public static String makeFirstLetterUpperCase(String str) {
		if (isEmpty(str)) {
			return str;
		}
		// Only the first character changes; for example, name becomes Name and the rest is kept as
		// it is.
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}

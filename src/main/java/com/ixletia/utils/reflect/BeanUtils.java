/*
 * Reports whether a value is neither null nor equal to "". Any object that is not a String is
 * never equal to "", so it counts as not empty.
 */
package com.ixletia.utils.reflect;

/**
 * 对象辅助类
 */
public class BeanUtils {

	/**
	 * 不为null且不为""时返回true
	 */
	public static boolean isNotEmpty(Object obj) {
		return obj != null && !obj.equals("");
	}
}

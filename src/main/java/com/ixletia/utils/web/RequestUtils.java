/*
 * Wraps HttpServletRequest lookups: reading a parameter, with or without a default, and the client
 * address.
 */
package com.ixletia.utils.web;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求辅助类
 */
public class RequestUtils {

	/**
	 * 取参数，没有时返回null
	 */
	public static String getString(HttpServletRequest request, String name) {
		return request.getParameter(name);
	}

	/**
	 * 取参数，没有或为""时返回默认值
	 */
	public static String getString(HttpServletRequest request, String name, String defaultValue) {
		String value = request.getParameter(name);
		// An empty string counts as missing here, so ?a= gives the default just as a missing a
		// does.
		return value == null || value.equals("") ? defaultValue : value;
	}

	/**
	 * 取客户端地址
	 */
	public static String getIP4(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}

/*
 * Reads one parameter out of a raw query string by splitting it on & and URL-decoding the first
 * matching value with the given encoding. It returns null for a null query string or when the name
 * is absent.
 */
package com.ixletia.utils.encode;

import com.ixletia.exception.AppleRuntimeException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 编码辅助类
 * 功能：从原始查询串中按编码取参数
 */
public class EncodeUtils {

	/**
	 * 从查询串中取参数，按UTF-8解码；没有此参数返回null
	 */
	public static String getUTF8Parameter(String queryString, String name) {
		return getUTF8Parameter(queryString, name, "UTF-8");
	}

	/**
	 * 从查询串中取参数，按指定编码解码；没有此参数返回null
	 */
	public static String getUTF8Parameter(String queryString, String name, String encoding) {
		if (queryString == null) {
			return null;
		}
		for (String pair : queryString.split("&")) {
			// Matching on name plus = stops a parameter named ab from matching a request for a. A
			// bare name with no = never matches.
			if (pair.startsWith(name + "=")) {
				try {
					return URLDecoder.decode(pair.substring(name.length() + 1), encoding);
				} catch (UnsupportedEncodingException e) {
					throw new AppleRuntimeException("不支持的编码:" + encoding, e);
				}
			}
		}
		return null;
	}
}

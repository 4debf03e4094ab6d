/*
 * Serializes an object to a JSON string with no excluded properties and no date pattern, and
 * rethrows any IOException as AppleRuntimeException.
 */
package com.ixletia.utils.json;

import com.ixletia.exception.AppleRuntimeException;

import java.io.IOException;

/**
 * 对象转JSON字符串
 */
public class JsonUtils {

	public static String objToJson(Object o) {
		try {
			return JsonWriterUtils.getJsonString(o, null, null);
		} catch (IOException e) {
			throw new AppleRuntimeException(e);
		}
	}
}

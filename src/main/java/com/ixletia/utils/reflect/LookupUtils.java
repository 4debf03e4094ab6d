/*
 * Reads a bean property through Commons BeanUtils PropertyUtils, which follows getters, nested a.b
 * paths and map keys. Any failure is rethrown as AppleRuntimeException naming the property.
 */
package com.ixletia.utils.reflect;

import com.ixletia.exception.AppleRuntimeException;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 属性查找辅助类
 */
public class LookupUtils {

	/**
	 * 通过getter取属性值，支持a.b嵌套及Map的键
	 */
	public static Object getBeanProperty(Object bean, String property) {
		try {
			return PropertyUtils.getProperty(bean, property);
		} catch (Exception e) {
			throw new AppleRuntimeException("无法取得属性:" + property, e);
		}
	}
}

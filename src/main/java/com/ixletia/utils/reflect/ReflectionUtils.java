/*
 * Reflection helpers for telling simple value types apart and for reading fields directly, private
 * ones included. getFieldValue relies on getAccessibleField, which searches the class chain.
 */
package com.ixletia.utils.reflect;

import java.lang.reflect.Field;

/**
 * 反射辅助类
 */
public class ReflectionUtils {

	/**
	 * 是否基本类型、其包装类或String
	 */
	public static boolean isPrimitiveType(Class<?> type) {
		// Only the eight primitive wrappers and String count; for example, BigDecimal or Date
		// returns false.
		return type.isPrimitive() || type == String.class || type == Boolean.class || type == Character.class
				|| type == Byte.class || type == Short.class || type == Integer.class || type == Long.class
				|| type == Float.class || type == Double.class;
	}

	/**
	 * 直接读取属性值（含父类声明的属性），没有此属性抛出IllegalArgumentException
	 */
	public static Object getFieldValue(Object obj, String fieldName) {
		Field field = getAccessibleField(obj, fieldName);
		if (field == null) {
			throw new IllegalArgumentException("找不到属性[" + fieldName + "]于对象[" + obj + "]");
		}
		try {
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("无法读取属性[" + fieldName + "]", e);
		}
	}

	/**
	 * 取可访问的属性（含父类声明的属性），没有返回null
	 */
	public static Field getAccessibleField(Object obj, String fieldName) {
		// Walks from the runtime class up the superclass chain and stops before Object. The first
		// declaration found wins, so a subclass field hides a superclass field with the same name.
		for (Class<?> c = obj.getClass(); c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				// Made accessible so that private and protected fields can be read.
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			}
		}
		return null;
	}
}

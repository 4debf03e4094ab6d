/*
 * Keeps the Spring ApplicationContext in a static field so that code outside Spring can look up
 * beans by name or by type. Spring fills the field by calling setApplicationContext when this
 * class is registered as a bean. Until that happens the field is null.
 */
package com.ixletia.common;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 以静态变量保存Spring ApplicationContext，可在任何代码中取出Bean。
 */
public class SpringContextHolder implements ApplicationContextAware {
	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		SpringContextHolder.applicationContext = context;
	}

	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}

	public static <T> T getBean(Class<T> type) {
		return applicationContext.getBean(type);
	}
}

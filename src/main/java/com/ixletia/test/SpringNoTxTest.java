/*
 * Abstract base over Spring's dependency-injection test class. Subclasses name the configuration
 * files.
 */
package com.ixletia.test;

import org.springframework.test.AbstractDependencyInjectionSpringContextTests;

public abstract class SpringNoTxTest extends AbstractDependencyInjectionSpringContextTests  {
	/**
	 * 获得Spring配置文件的路径.
	 */
	protected abstract String[] getConfigLocations();

}

/*
 * Abstract base over Spring's transactional data-source test class, which rolls back each test by
 * default.
 */
package com.ixletia.test;

import org.springframework.test.AbstractTransactionalDataSourceSpringContextTests;

public abstract class SpringTxTest extends
		AbstractTransactionalDataSourceSpringContextTests {

	/**
	 * 获得Spring配置文件的路径.
	 */
	protected abstract String[] getConfigLocations();

}

/*
 * Loads the test Spring context first, so the static PageWrapper.getPagedSql can use the
 * configured dialect. It checks that a query gains limit and offset placeholders, and the context
 * is closed even when the assertion fails.
 */
package com.ixletia.page;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class PageWrapperTest {

	@Test
	public void pagedSqlUsesTheSessionFactorysDialect() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-test.xml");
		try {
			assertEquals("select * from Person limit ? offset ?", PageWrapper.getPagedSql("select * from Person"));
		} finally {
			context.close();
		}
	}
}

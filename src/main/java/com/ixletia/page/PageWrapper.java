/*
 * Wraps SQL with a row-limit clause for the Hibernate dialect resolved from the Spring-managed
 * annotation session factory's configuration, always passing 1 and 10 as the offset and limit
 * arguments.
 */
package com.ixletia.page;

import com.ixletia.common.SpringContextHolder;

import org.hibernate.dialect.Dialect;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;

@SuppressWarnings("deprecation")
public class PageWrapper {
	public static String getPagedSql(String sql){
		LocalSessionFactoryBean sf=SpringContextHolder.getBean(AnnotationSessionFactoryBean.class);
		Dialect dialect=Dialect.getDialect(sf.getConfiguration().getProperties());
		return dialect.getLimitString(sql,1,10);
	}
}

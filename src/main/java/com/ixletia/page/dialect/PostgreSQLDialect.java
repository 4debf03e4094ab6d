/*
 * Appends limit then offset. For example, offset 20 with limit 10 gives limit 10 offset 20.
 */
package com.ixletia.page.dialect;

/**
 * PostgreSQL方言：limit n offset m
 */
public class PostgreSQLDialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		return sql + " limit " + limit + " offset " + offset;
	}
}

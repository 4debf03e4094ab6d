/*
 * Appends MySQL's limit offset, count clause. For example, offset 20 with limit 10 gives limit 20,
 * 10.
 */
package com.ixletia.page.dialect;

/**
 * MySQL方言：limit offset, limit
 */
public class MySQLDialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		return sql + " limit " + offset + ", " + limit;
	}
}

/*
 * Inserts top n right after the leading select or select distinct, ignoring case. Any offset above
 * zero throws, so only the first page can be fetched.
 */
package com.ixletia.page.dialect;

import com.ixletia.exception.AppleRuntimeException;

/**
 * SQL Server 2000方言：在开头的select后加top n，不支持跳过行
 */
public class SQLServerDialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		if (offset > 0) {
			throw new AppleRuntimeException("SQL Server 2000不支持分页偏移量(offset>0)");
		}
		return sql.replaceFirst("(?i)^(\\s*select(\\s+distinct)?)", "$1 top " + limit);
	}
}

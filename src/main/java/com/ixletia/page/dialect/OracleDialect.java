/*
 * Nests the query twice. The inner rownum keeps the first offset+limit rows and the outer filter
 * drops the first offset rows, so offset 20 with limit 10 keeps rows 21 to 30.
 */
package com.ixletia.page.dialect;

/**
 * Oracle方言：rownum嵌套查询
 */
public class OracleDialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		return "select * from ( select row_.*, rownum rownum_ from ( " + sql + " ) row_ where rownum <= "
				+ (offset + limit) + " ) where rownum_ > " + offset;
	}
}

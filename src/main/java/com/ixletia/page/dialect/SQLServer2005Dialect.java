package com.ixletia.page.dialect;

/**
 * SQL Server 2005方言：row_number() over(...)嵌套查询，原语句的order by移入over()
 */
public class SQLServer2005Dialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		String orderBy = "order by current_timestamp";
		int i = sql.toLowerCase().lastIndexOf("order by");
		if (i > -1) {
			orderBy = sql.substring(i);
			sql = sql.substring(0, i);
		}
		return "select * from ( select row_.*, row_number() over(" + orderBy + ") rownum_ from ( " + sql
				+ " ) row_ ) temp_ where rownum_ > " + offset + " and rownum_ <= " + (offset + limit) + " order by rownum_";
	}
}

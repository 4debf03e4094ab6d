/*
 * Numbers the rows with row_number() over a sort order and keeps the rows whose number falls
 * between offset+1 and offset+limit.
 */
package com.ixletia.page.dialect;

/**
 * SQL Server 2005方言：row_number() over(...)嵌套查询，原语句的order by移入over()
 */
public class SQLServer2005Dialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		String orderBy = getDefaultOrderBy();
		// Everything from the last order by onward moves into over(), which leaves no order by
		// inside the derived table. For example, offset 10 with limit 5 keeps rownum_ 11 to 15.
		int i = sql.toLowerCase().lastIndexOf("order by");
		if (i > -1) {
			orderBy = sql.substring(i);
			sql = sql.substring(0, i);
		}
		return "select * from ( select row_.*, row_number() over(" + orderBy + ") as rownum_ from ( " + sql
				+ " ) as row_ ) as temp_ where rownum_ > " + offset + " and rownum_ <= " + (offset + limit) + " order by rownum_";
	}

	/**
	 * 原语句无order by时over()中的排序，SQL Server必须有
	 */
	protected String getDefaultOrderBy() {
		// Used only when the query has no order by, because over() here needs some sort order.
		return "order by current_timestamp";
	}
}

package com.ixletia.page.dialect;

/**
 * DB2方言：row_number() over(...)嵌套查询，原语句的order by移入over()
 */
public class DB2Dialect implements Dialect {

	public String getLimitString(String sql, int offset, int limit) {
		String orderBy = "";
		int i = sql.toLowerCase().lastIndexOf("order by");
		if (i > -1) {
			orderBy = sql.substring(i);
			sql = sql.substring(0, i);
		}
		return "select * from ( select row_.*, row_number() over(" + orderBy + ") as rownum_ from ( " + sql
				+ " ) as row_ ) as temp_ where rownum_ > " + offset + " and rownum_ <= " + (offset + limit) + " order by rownum_";
	}
}

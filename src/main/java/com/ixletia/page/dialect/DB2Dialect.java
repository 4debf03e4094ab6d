package com.ixletia.page.dialect;

/**
 * DB2方言：与SQL Server 2005相同的row_number() over(...)嵌套查询，over()可为空
 */
public class DB2Dialect extends SQLServer2005Dialect {

	protected String getDefaultOrderBy() {
		return "";
	}
}

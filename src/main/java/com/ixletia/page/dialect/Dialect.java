package com.ixletia.page.dialect;

/**
 * 数据库方言接口
 * 功能：生成分页SQL
 */
public interface Dialect {

	/**
	 * 返回取sql第offset+1至offset+limit行的分页SQL，offset与limit以数字写入
	 */
	String getLimitString(String sql, int offset, int limit);
}

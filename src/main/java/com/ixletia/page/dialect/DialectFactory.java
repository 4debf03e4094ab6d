/*
 * Maps a database name, such as the value of SystemProperty.APPLE_DATABASE, to this package's
 * Dialect implementation; unknown names return null, and the name must not be null.
 */
package com.ixletia.page.dialect;

public class DialectFactory {

	public static Dialect getDialect(String name) {
		if (name.equals("mysql")) {
			return new MySQLDialect();
		} else if (name.equals("sqlserver2005")) {
			return new SQLServer2005Dialect();
		} else if (name.equals("sqlserver")) {
			return new SQLServerDialect();
		} else if (name.equals("oracle")) {
			return new OracleDialect();
		} else if (name.equals("db2")) {
			return new DB2Dialect();
		} else if (name.equals("postgre")) {
			return new PostgreSQLDialect();
		} else{
			return null;
		}
	}
}

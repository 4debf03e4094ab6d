/*
 * Runs the SQL from each dialect's getLimitString against an in-memory H2 table and checks which
 * ids come back. Plain sqlserver allows no offset, and an unknown dialect name yields null.
 */
package com.ixletia.page.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ixletia.exception.AppleRuntimeException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DialectFactoryTest {

	/**
	 * Collects the id column of every row in result order.
	 */
	private static List<Integer> ids(Statement st, String sql) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		ResultSet rs = st.executeQuery(sql);
		while (rs.next()) {
			ids.add(rs.getInt("id"));
		}
		return ids;
	}

	@Test
	public void limitStringsReturnRowsOffsetPlusOneToOffsetPlusLimitOnH2() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:h2:mem:");
		try {
			Statement st = c.createStatement();
			st.execute("create table T (id int, name varchar(10))");
			// Rows are inserted from 20 down to 1, so table order is the reverse of id order.
			for (int i = 20; i > 0; i--) {
				st.execute("insert into T values (" + i + ", 'n" + i + "')");
			}
			for (String name : new String[] { "mysql", "postgre", "oracle", "sqlserver2005", "db2" }) {
				// Offset 5 and limit 3 must give rows 6, 7 and 8, that is offset+1 through
				// offset+limit.
				String sql = DialectFactory.getDialect(name).getLimitString("select id, name from T order by id", 5, 3);
				assertEquals(name, Arrays.asList(6, 7, 8), ids(st, sql));
			}
			// 没有order by时按表中顺序
			for (String name : new String[] { "sqlserver2005", "db2" }) {
				// Without order by, rows come in insertion order 20, 19, ...; skipping five gives
				// 15, 14, 13.
				assertEquals(name, Arrays.asList(15, 14, 13), ids(st, DialectFactory.getDialect(name).getLimitString("select * from T", 5, 3)));
			}
			Dialect sqlserver = DialectFactory.getDialect("sqlserver");
			// Offset 0 works and gives the first three ids; any offset above 0 throws.
			assertEquals(Arrays.asList(1, 2, 3), ids(st, sqlserver.getLimitString("select id from T order by id", 0, 3)));
			try {
				sqlserver.getLimitString("select id from T", 1, 3);
				fail();
			} catch (AppleRuntimeException e) {
				assertEquals("SQL Server 2000不支持分页偏移量(offset>0)", e.getMessage());
			}
		} finally {
			c.close();
		}
		assertNull(DialectFactory.getDialect("sybase"));
	}
}

/*
 * Base for Spring tests without automatic rollback. It supplies the test context location,
 * property names to leave out of JSON, and a date pattern. Its helpers serialize objects with
 * JsonWriterUtils, either to test.json or to standard output.
 */
package com.ixletia.test;

import com.ixletia.utils.json.JsonWriterUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/***
 * 无自动回滚测试
 */
public class BaseNoTxManagerTest extends SpringNoTxTest {
	protected String[] getConfigLocations() {
		return new String[] { "applicationContext-test.xml" };
	}

	protected String[] getExcludes() {
		return new String[] { "hibernateLazyInitializer", "handler","fieldHandler","creator" };
	}

	protected String getDatePattern() {
		return "yyyy-MM-dd";
	}

	public void toJsonFile(Object o) throws IOException {
		// test.json is resolved against the working directory and rewritten on each call. The
		// finally block closes it even if writing fails.
		Writer out = new FileWriter(new File("test.json"));
		try {
			JsonWriterUtils.write(o, out, this.getExcludes(), this.getDatePattern());
		} finally {
			out.close();
		}
	}

	public void toJsonConsole(Object o) throws IOException {
		// Flushed but not closed, since closing the PrintWriter would also close System.out.
		Writer out = new PrintWriter(System.out);
		JsonWriterUtils.write(o, out, this.getExcludes(), this.getDatePattern());
		out.flush();
	}
	
	/**
	 * Replaces the default excludes for one call and keeps the date pattern.
	 */
	public void toJsonConsole(Object o,String[] excludes) throws IOException {
		Writer out = new PrintWriter(System.out);
		JsonWriterUtils.write(o, out, excludes, this.getDatePattern());
		out.flush();
	}
}

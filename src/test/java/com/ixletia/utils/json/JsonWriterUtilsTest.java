/*
 * Writes nested beans as JSON with JsonWriterUtils and parses the output back with Jackson. The
 * checks cover field exclusion at every level, a date pattern, annotated boolean and enum mapping,
 * writing into a writer that stays usable, DataGrid keys, and wrapping of a failing getter in
 * AppleRuntimeException.
 */
package com.ixletia.utils.json;

import static org.junit.Assert.*;

import com.ixletia.exception.AppleRuntimeException;
import com.ixletia.ui.liger.DataGrid;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

public class JsonWriterUtilsTest {

	/**
	 * Source for enum mapping: FieldName picks either label or code, and code is the lowercase
	 * constant name.
	 */
	public enum Sex {
		M("男"), F("女");
		private String label;

		Sex(String label) {
			this.label = label;
		}

		public String getCode() {
			return name().toLowerCase();
		}
	}

	public static class Bean {
		/**
		 * Calendar months count from zero, so month 4 prints as 05.
		 */
		public Date day = new GregorianCalendar(2013, 4, 6).getTime();
		public String secret = "s";
		/**
		 * A private field read through isOn; true is written as 是 and false as 否.
		 */
		@AnnJsonBoolean(trueValue = "是", falseValue = "否")
		private boolean on;
		/**
		 * Declared as Object, so it can hold either the constant's name or the enum itself.
		 */
		@AnnJsonEnums(EnumsClass = Sex.class, FieldName = "label")
		public Object sex = "F";
		@AnnJsonEnums(EnumsClass = Sex.class, FieldName = "code")
		public String code = "M";
		public Bean child;

		public boolean isOn() {
			return on;
		}
	}

	/**
	 * Its getter always throws, to reach the error path of the writer.
	 */
	public static class Broken {
		public String getName() {
			throw new IllegalStateException();
		}
	}

	@Test
	public void writesBeanToOpenWriter() throws Exception {
		Bean bean = new Bean();
		bean.on = true;
		bean.child = new Bean();
		// The child holds the enum itself, and it still maps to its label. The leaf holds X, which
		// matches no constant and is written unchanged.
		bean.child.sex = Sex.M;
		Bean leaf = bean.child.child = new Bean();
		leaf.sex = "X";
		StringWriter sw = new StringWriter();
		Writer out = new BufferedWriter(sw);
		// secret is excluded in the root and in each child, and dates use the given pattern.
		JsonWriterUtils.write(bean, out, new String[] { "secret" }, "yyyy-MM-dd");
		// The text is parsed before the test flushes, so write must have flushed the
		// BufferedWriter itself.
		Map m = new ObjectMapper().readValue(sw.toString(), Map.class);
		// The writer must still be open, so text written after the JSON follows the closing brace.
		out.write("!");
		out.flush();
		assertTrue(sw.toString().endsWith("}!"));
		assertEquals("2013-05-06", m.get("day"));
		assertEquals("是", m.get("on"));
		assertEquals("女", m.get("sex"));
		assertEquals("m", m.get("code"));
		assertFalse(m.containsKey("secret"));
		Map child = (Map) m.get("child");
		assertFalse(child.containsKey("secret"));
		assertEquals("否", child.get("on"));
		assertEquals("男", child.get("sex"));
		assertEquals("X", ((Map) child.get("child")).get("sex"));
		assertEquals("{\"Total\":1,\"Rows\":[]}", JsonUtils.objToJson(new DataGrid(1, new java.util.ArrayList())));
	}

	/**
	 * The exception thrown by the getter must come out as AppleRuntimeException.
	 */
	@Test(expected = AppleRuntimeException.class)
	public void failureOfWriterIsRethrown() {
		JsonUtils.objToJson(new Broken());
	}
}

/*
 * Builds .xls workbooks in memory with POI and feeds them to ExcelUtils.readExl and
 * ExcelImportor.importExl. The tests check header and row maps, cell type conversion, the
 * header-row option and error messages for input that is not .xls. The import test creates a goods
 * table, runs two imports keyed on code, and compares the result messages and final rows. The last
 * test captures System.out to check how an inherited helper prints a Person as JSON.
 */
package com.ixletia.utils.excel;

import com.ixletia.test.BaseNoTxManagerTest;
import com.ixletia.testsupport.Person;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.jdbc.core.JdbcTemplate;

public class ExcelTest extends BaseNoTxManagerTest {

	/**
	 * Fixed instant, so the date cell and the printed birthday can be compared exactly.
	 */
	private static final Date DAY = new Date(1577934000000L);

	/** 按行建一个.xls：字符串、数字、布尔、日期(带日期格式)单元格 */
	private static InputStream xls(Object[]... rows) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		HSSFCellStyle dateStyle = wb.createCellStyle();
		// Built-in format 14 marks the cell as a date, so the reader returns a Date instead of a
		// number.
		dateStyle.setDataFormat((short) 14);
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r);
			for (int c = 0; c < rows[r].length; c++) {
				Object v = rows[r][c];
				HSSFCell cell = row.createCell(c);
				if (v instanceof Number) {
					cell.setCellValue(((Number) v).doubleValue());
				} else if (v instanceof Boolean) {
					cell.setCellValue((Boolean) v);
				} else if (String.valueOf(v).startsWith("=")) {
					cell.setCellFormula(((String) v).substring(1));
				} else if (v instanceof Date) {
					cell.setCellValue((Date) v);
					cell.setCellStyle(dateStyle);
				} else {
					cell.setCellValue((String) v);
				}
			}
		}
		// Formula results are cached now, so the reader sees 3.0 for =1+2.
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	public void testReadExl() throws Exception {
		// Row 0 is the header. Numbers come back as doubles (42 becomes 42.0), and the text NULL
		// comes back as null. A TreeMap sorts the keys so the string comparison is stable.
		ExcelSheet sheet = ExcelUtils.readExl(xls(new Object[] { "code", "qty", "day", "ok", "memo" },
				new Object[] { "A", 42, DAY, true, "NULL" }), 0);
		assertEquals(Arrays.asList("code", "qty", "day", "ok", "memo"), sheet.getHead());
		assertEquals("{code=A, day=" + DAY + ", memo=null, ok=true, qty=42.0}",
				new TreeMap<String, Object>(sheet.getRows().get(0)).toString());
		// The last argument picks row 1 as the header, skipping the title row.
		sheet = ExcelUtils.readExl(xls(new Object[] { "标题" }, new Object[] { "code", "sum" }, new Object[] { "B", "=1+2" }), 0, 1);
		assertEquals("{code=B, sum=3.0}", new TreeMap<String, Object>(sheet.getRows().get(0)).toString());
	}

	public void testReadExlErrors() throws Exception {
		// 512 bytes beginning with the zip signature used by .xlsx files.
		byte[] xlsx = new byte[512];
		System.arraycopy(new byte[] { 'P', 'K', 3, 4 }, 0, xlsx, 0, 4);
		// A sheet with only one row fails with the missing-header message. CSV text and zip bytes
		// both fail with the same message asking for the older format.
		Object[][] cases = { { xls(new Object[] { "code" }), "Excel缺少表头" },
				{ new ByteArrayInputStream("code,qty\nA,1".getBytes()), "无法读取Excel格式,请确认是03版本" },
				{ new ByteArrayInputStream(xlsx), "无法读取Excel格式,请确认是03版本" } };
		for (Object[] c : cases) {
			try {
				ExcelUtils.readExl((InputStream) c[0], 0);
				fail(String.valueOf(c[1]));
			} catch (RuntimeException e) {
				assertEquals(c[1], e.getMessage());
			}
		}
	}

	public void testImportExl() throws Exception {
		JdbcTemplate jdbc = (JdbcTemplate) applicationContext.getBean("jdbcTemplate");
		// A already exists with qty 1 before the import.
		jdbc.execute("create table goods(code varchar(4) primary key, qty int)");
		jdbc.update("insert into goods values(?, ?)", "A", 1);
		ExcelImportor importor = new ExcelImportor();
		// A is updated to 5, B fails because x is not an int and is reported as row 2, and C is
		// inserted.
		assertEquals("本次成功导入2条记录,导入失败1条记录(2)", importor.importExl(xls(new Object[] { "code", "qty" },
				new Object[] { "A", 5 }, new Object[] { "B", "x" }, new Object[] { "C", 3 }), 0, jdbc, "goods", "code"));
		// Header at row 1 after the title row; C already exists, so its qty becomes 4.
		assertEquals("本次成功导入1条记录,导入失败0条记录()", importor.importExl(
				xls(new Object[] { "标题" }, new Object[] { "code", "qty" }, new Object[] { "C", 4 }), 0, 1, jdbc, "goods", "code"));
		// H2 reports unquoted column names in upper case.
		assertEquals("[{CODE=A, QTY=5}, {CODE=C, QTY=4}]", jdbc.queryForList("select * from goods order by code").toString());
	}

	public void testToJsonConsole() throws Exception {
		// System.out is restored in finally, so output from later tests is not swallowed.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			toJsonConsole(new Person("Tom", 3, DAY));
		} finally {
			System.setOut(console);
		}
		// The birthday must print with pattern yyyy-MM-dd in the default time zone.
		assertTrue(out.toString(), out.toString().contains("\"birthday\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(DAY) + "\""));
	}
}

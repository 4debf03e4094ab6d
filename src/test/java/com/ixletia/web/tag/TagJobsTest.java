/*
 * Runs tag classes through the JSP lifecycle against Spring mock servlet objects, then checks the
 * HTML, script, Excel bytes or exception each one produces. Each test instance has one request,
 * response and page context, and out() returns only the text written since its previous call, so
 * each assertion sees just the tags run in between. run drives single-pass tags with an optional
 * buffered body. loop drives iterating tags, calling a Body callback once per pass while
 * doAfterBody asks for another. Several tests run the same tag instance a second time with new
 * attributes and check that the new id is rendered.
 */
package com.ixletia.web.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixletia.common.SystemProperty;
import com.ixletia.page.Page;
import com.ixletia.testsupport.Person;
import com.ixletia.web.tag.common.TextTag;
import com.ixletia.web.tag.error.ErrorTag;
import com.ixletia.web.tag.form.FormTag;
import com.ixletia.web.tag.input.ButtonTag;
import com.ixletia.web.tag.input.SubmitTag;
import com.ixletia.web.tag.input.TextAreaTag;
import com.ixletia.web.tag.list.ListTag;
import com.ixletia.web.tag.select.OptionTag;
import com.ixletia.web.tag.select.SelectListTag;
import com.ixletia.web.tag.select.SelectTag;
import com.ixletia.web.tag.table.ColumnTag;
import com.ixletia.web.tag.table.Convertor;
import com.ixletia.web.tag.table.TableTag;
import com.ixletia.web.tag.tree.Node;
import com.ixletia.web.tag.tree.Tree;
import com.ixletia.web.tag.tree.TreeTag;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * 各标签如JSP页面般执行:doStartTag、标签体、doEndTag
 */
public class TagJobsTest {

	/**
	 * Appends "岁" to the value's string form, so an age of 30 is shown as "30岁" in both the HTML
	 * and the exported sheet.
	 */
	public static class Age implements Convertor {
		public Object convert(Object obj) {
			return obj + "岁";
		}
	}

	/**
	 * Work done once per iteration by loop, usually running child column or option tags with the
	 * iterating tag as parent.
	 */
	interface Body {
		void run() throws Exception;
	}

	private MockHttpServletRequest request = new MockHttpServletRequest();
	// 容器忽略值为null的header,TableTag导出时会添加
	private MockHttpServletResponse response = new MockHttpServletResponse() {
		public void addHeader(String name, String value) {
			if (value != null) {
				super.addHeader(name, value);
			}
		}
	};
	/**
	 * Binds the shared request and response, so everything tags write through pc.getOut() ends up
	 * in the response content that out() reads.
	 */
	private MockPageContext pc = new MockPageContext(new MockServletContext(), request, response);
	/**
	 * Number of response characters already returned by out(); JUnit makes a new instance per
	 * test, so it starts at 0 for each test.
	 */
	private int read;

	{
		// Lets the Chinese text written by the tags decode correctly through getContentAsString.
		response.setCharacterEncoding("UTF-8");
	}

	private Person person(String id, String name, int age) {
		// The birthday is day "age" of January 2000, and the lenient calendar rolls over: age 30
		// gives 2000/01/30, and age 40 gives 2000/02/09 (40 minus January's 31 days).
		Person p = new Person(name, age, new GregorianCalendar(2000, 0, age).getTime());
		p.setId(id);
		return p;
	}

	/** 上次读取之后输出的内容 */
	private String out() throws IOException {
		// The JspWriter may still hold output, so it is flushed before the response is read.
		pc.getOut().flush();
		String all = response.getContentAsString();
		// For example, if 120 characters were read before and the content is now 200 long, this
		// returns characters 120 to 199 and moves read to 200.
		String out = all.substring(read);
		read = all.length();
		return out;
	}

	private int run(Tag tag, Tag parent, String body) throws JspException {
		tag.setPageContext(pc);
		tag.setParent(parent);
		// A body is supplied only when the tag asks for buffering and text is given; doAfterBody's
		// result is ignored, so the body is processed exactly once.
		if (tag.doStartTag() == BodyTag.EVAL_BODY_BUFFERED && body != null) {
			BodyTag b = (BodyTag) tag;
			b.setBodyContent(new MockBodyContent(body, pc.getOut()));
			b.doInitBody();
			b.doAfterBody();
		}
		// Returns the tag's end result, for example SKIP_PAGE when the table exports.
		return tag.doEndTag();
	}

	/** 迭代型标签:每次迭代执行一次标签体 */
	private int loop(BodyTag tag, Tag parent, Body body) throws Exception {
		tag.setPageContext(pc);
		tag.setParent(parent);
		// The body content is empty, so whatever the tag renders comes from the child tags run by
		// body.
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			tag.setBodyContent(new MockBodyContent("", pc.getOut()));
			tag.doInitBody();
			// do-while runs the body at least once after entry and repeats only while doAfterBody
			// returns EVAL_BODY_AGAIN.
			do {
				body.run();
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		return tag.doEndTag();
	}

	/**
	 * Flags is a non-null string: "sort" makes the column sortable and searchable, "hide" hides it
	 * with width 80px and keeps it out of the export, and "conv" attaches the Age convertor.
	 */
	private void column(TableTag t, String name, String title, String body, String flags) throws Exception {
		ColumnTag c = new ColumnTag();
		c.setName(name);
		c.setTitle(title);
		c.setSortable(flags.contains("sort"));
		c.setSearchable(flags.contains("sort"));
		c.setHidden(flags.contains("hide"));
		c.setWidth(flags.contains("hide") ? "80px" : null);
		c.setExportable(!flags.contains("hide"));
		c.setConvertor(flags.contains("conv") ? Age.class.getName() : null);
		run(c, t, body);
	}

	/**
	 * Body with one plain name column, used when a reused tag is run a second time.
	 */
	private Body nameColumn(final TableTag t) {
		return new Body() {
			public void run() throws Exception {
				column(t, "name", "姓名", null, "");
			}
		};
	}

	/**
	 * Puts two people (total 2, ordered "name desc") under request attribute "page", which the
	 * table finds through its value, and returns the table's doEndTag result.
	 */
	private int runTable(final TableTag t, Tag form) throws Exception {
		Page page = new Page();
		page.setResult(Arrays.asList(person("p1", "Ann", 30), person("p2", "Bob&<b>", 40)));
		page.setTotal(2);
		page.setOrder("name desc");
		request.setAttribute("page", page);
		t.setId("t");
		t.setValue("page");
		t.setDateFormat("yyyy/MM/dd");
		return loop(t, form, new Body() {
			public void run() throws Exception {
				column(t, "name", "姓名", null, "sort");
				column(t, "id", "编号", null, "hide");
				column(t, "age", "年龄", null, "conv");
				column(t, "birthday", "生日", null, "");
				column(t, "op", "操作", "<a>改</a>", "");
			}
		});
	}

	/**
	 * Renders a table inside a form, then reruns the same instance with a new id and a missing
	 * data attribute.
	 */
	@Test
	public void table() throws Exception {
		FormTag form = new FormTag();
		form.setAction("list.action");
		form.setPageContext(pc);
		// The form must already be started so the table finds it as parent; the output therefore
		// begins with the form element.
		assertEquals(Tag.EVAL_BODY_INCLUDE, form.doStartTag());
		TableTag t = new TableTag();
		runTable(t, form);
		// Jasper复用同一标签实例,只重设属性
		t.setId("t2");
		// No request attribute has this name; the assertions still expect a table with id t2.
		t.setValue("noSuchPage");
		loop(t, form, nameColumn(t));
		form.doEndTag();
		String html = out();
		assertTrue(html, html.contains("<table  id=\"t2\" name=\"t2\" class=\"table-grid\">"));
		assertTrue(html, html.startsWith("<form action=\"list.action\" method=\"post\"><div class=\"apple-search\">"));
		// Only the name column has the "sort" flag, which also makes it searchable, so it is the
		// only search filter option.
		assertTrue(html, html.contains("<select name=\"searchFilter\" class=\"table-search-filter\">\n\t<option value=\"name\" type=\"text\">姓名</option></select>"));
		assertTrue(html, html.contains("<table  id=\"t\" name=\"t\" class=\"table-grid\">"));
		// The sort-desc class comes from the page order "name desc".
		assertTrue(html, html.contains("<th id=\"name\" field=\"name\">\n\t\t<div class=\"sort-desc\">"));
		assertTrue(html, html.contains("<th id=\"id\" field=\"id\" style=\"display:none;width:80px;\">编号</th>"));
		assertTrue(html, html.contains("<td class=\"seq\">2</td>"));
		// Bob's name is HTML-escaped, age passes through Age, the birthday uses the table's
		// yyyy/MM/dd format, and the op column's body is emitted as written.
		assertTrue(html, html.contains("<td>Bob&amp;&lt;b&gt;</td><td style=\"display:none;\">p2</td><td>40岁</td><td>2000/02/09</td><td><a>改</a></td>"));
		assertTrue(html, html.contains("总数:2,当前:1/1"));
		assertTrue(html, html.contains("$('#t').table('onExport',1)"));
		assertTrue(html, html.contains("$('#t').table({"));
		assertTrue(html, html.contains("\"url\":\"list.action\""));
		assertTrue(html, html.endsWith("</form>\n"));
		// A table with no enclosing form fails with a RuntimeException.
		try {
			run(new TableTag(), null, null);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("必须包含在<ap:form/>内"));
		}
	}

	/**
	 * With export=1, the table writes an Excel workbook instead of HTML and ends the page.
	 */
	@Test
	public void export() throws Exception {
		request.addParameter("export", "1");
		FormTag form = new FormTag();
		form.setAction("list.action");
		assertEquals(Tag.SKIP_PAGE, runTable(new TableTag(), form));
		// The file name is built from the table id "t".
		assertTrue(response.getHeader("Content-Disposition").matches("attachment.*t\\.xls.*"));
		HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()));
		StringBuilder sb = new StringBuilder();
		// Reads the header row and the two person rows, joining cells with commas and ending each
		// row with a semicolon.
		for (int r = 0; r < 3; r++) {
			HSSFRow row = wb.getSheetAt(0).getRow(r);
			for (int c = 0; c < row.getLastCellNum(); c++) {
				sb.append(row.getCell(c).getStringCellValue()).append(c + 1 < row.getLastCellNum() ? "," : ";");
			}
		}
		// The hidden id column is missing, the name is not escaped, and the op body is kept as
		// plain text.
		assertEquals("姓名,年龄,生日,操作;Ann,30岁,2000/01/30,<a>改</a>;Bob&<b>,40岁,2000/02/09,<a>改</a>;", sb.toString());
	}

	/**
	 * ListTag renders its own table wrapper and needs no enclosing form.
	 */
	@Test
	public void list() throws Exception {
		request.setAttribute("page", new Page());
		((Page) request.getAttribute("page")).setResult(Arrays.asList(person("p1", "Ann", 30)));
		ListTag l = new ListTag();
		l.setId("l");
		l.setValue("page");
		l.setUrl("list.json");
		loop(l, null, nameColumn(l));
		String html = out();
		assertTrue(html, html.startsWith("<div class=\"apple-table\">\n\t<table  id=\"l\" name=\"l\" class=\"table-grid\">"));
		assertTrue(html, html.contains("<td>Ann</td>"));
		assertTrue(html, html.contains("$('#l').list({"));
		assertTrue(html, html.contains("\"url\":\"list.json\""));
		l.setId("l2");
		l.setValue("noSuchPage");
		loop(l, null, nameColumn(l));
		assertTrue(out().contains("<table  id=\"l2\" name=\"l2\" class=\"table-grid\">"));
	}

	/**
	 * Runs one OptionTag under the given select; with a null text the body supplies the label.
	 */
	private void option(Tag select, String value, String text, String body) throws JspException {
		OptionTag o = new OptionTag();
		o.setValue(value);
		o.setText(text);
		run(o, select, body);
	}

	/**
	 * Starts a select without run and leaves its parent unset. Its body content reports the
	 * StringWriter's contents from getString instead of the empty starting text.
	 */
	private void startSelect(SelectTag s) throws JspException {
		s.setPageContext(pc);
		s.doStartTag();
		final StringWriter sw = new StringWriter();
		s.setBodyContent(new MockBodyContent("", sw) {
			public String getString() {
				return sw.toString();
			}
		});
	}

	@Test
	public void selects() throws Exception {
		SelectTag s = new SelectTag();
		s.setId("c");
		// Both selectors are set, and the expected output marks Red by value and Green by text.
		s.setSelectedValue("1");
		s.setSelectedText("Green");
		startSelect(s);
		option(s, "1", null, "Red");
		option(s, "2", null, "Green");
		option(s, "3", null, "Blue");
		s.doEndTag();
		assertEquals("<select id=\"c\" name=\"c\" class=\"appleSelect\">\n<option value=\"1\" selected>Red</option>\n"
				+ "<option value=\"2\" selected>Green</option>\n<option value=\"3\">Blue</option>\n</select>\n", out());
		s.setId("size");
		s.setSelectedValue("2");
		// Clears the text selector; value 2 matches no option, so nothing is marked selected.
		s.setSelectedText(null);
		startSelect(s);
		option(s, "1", "红", null);
		s.doEndTag();
		assertEquals("<select id=\"size\" name=\"size\" class=\"appleSelect\">\n<option value=\"1\">红</option>\n</select>\n", out());

		// SelectListTag iterates this list, and the option's value and text name the id and name
		// properties of each person.
		request.setAttribute("people", Arrays.asList(person("p1", "Ann", 30), person("p2", "Bob", 40)));
		final SelectListTag l = new SelectListTag();
		l.setId("p");
		l.setValue("people");
		l.setSelectedValue("p2");
		loop(l, null, new Body() {
			public void run() throws Exception {
				option(l, "id", "name", null);
			}
		});
		assertEquals("<select id=\"p\" name=\"p\" class=\"appleSelect\">\n\t<option value=\"p1\">Ann</option>\n"
				+ "\t<option value=\"p2\" selected>Bob</option>\n</select>", out().trim());
		// The same tag instance run again only needs its new id to show.
		l.setId("q");
		loop(l, null, new Body() {
			public void run() throws Exception {
				option(l, "id", "name", null);
			}
		});
		assertTrue(out().startsWith("<select id=\"q\" name=\"q\""));
		// An option with no select parent throws JspException.
		try {
			option(null, "1", null, "Red");
			fail();
		} catch (JspException e) {
			assertEquals("OptionTag找不到SelectTag", e.getMessage());
		}
	}

	/**
	 * An empty list still gives an open and close select tag with no options between them.
	 */
	@Test
	public void emptySelectListHasNoOption() throws Exception {
		request.setAttribute("none", Arrays.asList());
		final SelectListTag l = new SelectListTag();
		l.setId("e");
		l.setValue("none");
		loop(l, null, new Body() {
			public void run() throws Exception {
				option(l, "id", "name", null);
			}
		});
		assertEquals("<select id=\"e\" name=\"e\" class=\"appleSelect\">\n</select>", out().trim());
	}

	/**
	 * Loads a Spring context and inserts three rows, then lets SelectTag query Person itself. The
	 * age>10 filter drops Kid, and name:asc puts Ann before Bob.
	 */
	@Test
	public void selectPo() throws Exception {
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("applicationContext-test.xml");
		try {
			JdbcTemplate jdbc = ctx.getBean(JdbcTemplate.class);
			String sql = "insert into Person(id,name,age) values(?,?,?)";
			jdbc.update(sql, "0123456789abcdef0123456789abcde1", "Ann", 30);
			jdbc.update(sql, "0123456789abcdef0123456789abcde2", "Bob", 40);
			jdbc.update(sql, "0123456789abcdef0123456789abcde3", "Kid", 5);
			SelectTag s = new SelectTag();
			s.setName("who");
			s.setPo(Person.class.getName());
			s.setKey("id");
			s.setValue("name");
			s.setWhere("age>10");
			s.setOrderBy("name:asc");
			s.setSelectedText("Ann");
			run(s, null, null);
			assertEquals("<select name=\"who\" class=\"appleSelect\">\n"
					+ "\t<option value=\"0123456789abcdef0123456789abcde1\" selected>Ann</option>\n"
					+ "\t<option value=\"0123456789abcdef0123456789abcde2\">Bob</option>\n</select>\n", out());
		} finally {
			// Closes the context even when an assertion fails.
			ctx.close();
		}
	}

	/**
	 * Validation maps become LiveValidation scripts: empty adds Presence (with no options when its
	 * message is ''), and email adds Email. The button's action becomes an onclick redirect.
	 */
	@Test
	public void inputs() throws Exception {
		com.ixletia.web.tag.input.TextTag t = new com.ixletia.web.tag.input.TextTag();
		t.setId("mail");
		t.setValue("a@b.c");
		t.setValidation("{empty:'必填',email:'格式错误'}");
		run(t, null, null);
		TextAreaTag a = new TextAreaTag();
		a.setId("memo");
		a.setValidation("{empty:''}");
		run(a, null, null);
		SubmitTag s = new SubmitTag();
		s.setValue("OK");
		run(s, null, null);
		ButtonTag b = new ButtonTag();
		b.setAction("back.action");
		run(b, null, null);
		assertEquals("<input type=\"text\"  id=\"mail\" value=\"a@b.c\"/>\n<script type=\"text/javascript\">"
				+ "\tvar mail = new LiveValidation('mail',{onlyOnSubmit:true});\n"
				+ "\tmail.add(Validate.Presence,{failureMessage: \"必填\"});\n"
				+ "\tmail.add(Validate.Email,{failureMessage:\"格式错误\"});\n</script>\n\n"
				+ "<textarea  id=\"memo\"></textarea>\n<script type=\"text/javascript\">"
				+ "\tvar memo = new LiveValidation('memo',{onlyOnSubmit:true});\n"
				+ "\tmemo.add(Validate.Presence);\n</script>\n\n"
				+ "<input type=\"submit\"  value=\"OK\" class=\"appleButton\"/>\n"
				+ "<input type=\"button\"  class=\"apple-button\" onclick=\"location.href='back.action'\"/>", out());
	}

	/**
	 * The numberic rule 'number&&is>0' becomes Numericality with minimum 0, and confirm names the
	 * field to match.
	 */
	@Test
	public void numberAndConfirmRules() throws Exception {
		com.ixletia.web.tag.input.TextTag t = new com.ixletia.web.tag.input.TextTag();
		t.setId("n");
		t.setValidation("{numberic:'number&&is>0',confirm:'pwd'}");
		run(t, null, null);
		String js = out();
		assertTrue(js, js.contains("n.add(Validate.Numericality,{minimum:0});"));
		assertTrue(js, js.contains("n.add(Validate.Confirmation,{match:'pwd'});"));
	}

	/**
	 * "abcdef" is longer than max 3, so it is cut to "abc" and followed by more; "ab" fits and is
	 * printed unchanged by the same reused tag.
	 */
	@Test
	public void showText() throws Exception {
		TextTag t = new TextTag();
		t.setValue("abcdef");
		t.setMax(3);
		t.setMore("...");
		run(t, null, null);
		t.setValue("ab");
		t.setMax(3);
		run(t, null, null);
		assertEquals("abc...\nab\n", out());
	}

	/**
	 * The single quote in "Ann's" is escaped inside the JavaScript string, and the null url is
	 * printed as ''.
	 */
	@Test
	public void tree() throws Exception {
		Tree tree = new Tree();
		tree.add(new Node("1", "0", "Ann's", "a.do"));
		tree.addCheck(new Node("2", "1", "Bob", null));
		request.setAttribute("tree", tree);
		TreeTag t = new TreeTag();
		t.setName("tree");
		t.setId("d");
		run(t, null, null);
		assertEquals("<script type=\"text/javascript\">\n\tvar d=new dTree('d')\n\td.add('1','0','Ann\\'s','a.do');\n"
				+ "\td.addCheck('2','1','Bob','');\n\tdocument.write(d);\n</script>\n\n", out());
	}

	/**
	 * Without an "exception" request attribute the tag throws. In debug mode it prints the class,
	 * message, stack lines and cause.
	 */
	@Test
	public void error() throws Exception {
		try {
			run(new ErrorTag(), null, null);
			fail();
		} catch (JspException e) {
			assertEquals("未找到Exception", e.getMessage());
		}
		request.setAttribute("exception", new IllegalStateException("坏了", new IOException("盘满")));
		run(new ErrorTag(), null, null);
		String debug = out();
		assertTrue(debug, debug.startsWith("class java.lang.IllegalStateException : 坏了</br>\n&nbsp&nbsp&nbsp&nbspat "));
		assertTrue(debug, debug.contains("Caused by :java.io.IOException: 盘满</br>"));
		// In Info mode only the first line is printed; the static setting is restored in finally
		// so later tests see debug again.
		SystemProperty.APPLE_ERROR = "Info";
		try {
			run(new ErrorTag(), null, null);
		} finally {
			SystemProperty.APPLE_ERROR = "debug";
		}
		assertEquals("class java.lang.IllegalStateException : 坏了</br>\n", out());
	}

	/**
	 * The exception message is HTML-escaped before it is printed.
	 */
	@Test
	public void errorMessageIsEscaped() throws Exception {
		request.setAttribute("exception", new IllegalStateException("<b>"));
		run(new ErrorTag(), null, null);
		assertTrue(out().startsWith("class java.lang.IllegalStateException : &lt;b&gt;</br>"));
	}
}

/*
 * Tests the autoTip servlet, which answers a GET with a JSON list of table rows chosen by request
 * parameters. createTable builds five rows in TIP once for the class. get adds fixed table, key
 * and value parameters plus any name and value pairs passed in, runs service, checks the content
 * type and parses the body into a list of maps. Inside the select, where and value parameters,
 * words are separated by "@".
 */
package com.ixletia.web.tag.autotip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class AutoTipServletTest {

	@BeforeClass
	public static void createTable() {
		// The table is dropped before it is created, so each run starts with the same five rows.
		JdbcTemplate jdbc = new ClassPathXmlApplicationContext("applicationContext-test.xml").getBean(JdbcTemplate.class);
		jdbc.execute("drop table if exists TIP");
		jdbc.execute("create table TIP (id int, name varchar(20), city varchar(20))");
		String[] names = { "张三", "李四", "张五", "王六", "张七" };
		for (int i = 0; i < names.length; i++) {
			// i%2 puts ids 1, 3 and 5 in 北京 and ids 2 and 4 in 上海.
			jdbc.update("insert into TIP values (?, ?, ?)", i + 1, names[i], i % 2 == 0 ? "北京" : "上海");
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> get(String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/autoTip");
		request.setParameter("table", "TIP");
		request.setParameter("key", "ID");
		request.setParameter("value", "NAME@CITY");
		// Parameters come in name and value pairs, so an odd count would read past the end of the
		// array.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new AutoTipServlet().service(request, response);
		assertEquals("text/html;charset=UTF-8", response.getContentType());
		return new ObjectMapper().readValue(response.getContentAsString(), List.class);
	}

	@Test
	public void rowsMatchingTheTermComeBackAsLabels() throws Exception {
		List<Map<String, Object>> rows = get("termField", "name", "term", "张", "select", "ID@NAME@CITY", "where", "city@=@'北京'");
		assertEquals(3, rows.size());
		// The second returned row is expected to be id 3, 张五, whose label joins its NAME and CITY
		// values.
		Map<String, Object> row = rows.get(1);
		assertEquals(3, row.get("id"));
		assertEquals(3, row.get("labelselected"));
		assertEquals("张五,    北京", row.get("label"));
		assertEquals("张五", row.get("NAME"));
	}

	@Test
	public void dialectAndLimitPageTheRows() throws Exception {
		// With the mysql dialect, "1_2" is expected to yield ids 2 and 3.
		List<Map<String, Object>> rows = get("dialect", "mysql", "limit", "1_2");
		assertEquals(2, rows.size());
		assertEquals(2, rows.get(0).get("id"));
		assertEquals(3, rows.get(1).get("id"));
		try {
			get("dialect", "nosuch", "limit", "0_10");
			fail();
		} catch (ServletException e) {
			assertEquals("找不到对应的数据库方言", e.getMessage());
		}
	}

	@Test
	public void whereTakesColumnConditionsOnly() throws Exception {
		// "id>1 and city='北京'" matches ids 3 and 5.
		assertEquals(2, get("where", "id@>@1@and@city@=@'北京'").size());
		try {
			get("where", "id@in@(select@id@from@TIP)");
			fail();
		} catch (ServletException e) {
			assertEquals("where 参数不合法", e.getMessage());
		}
	}
}

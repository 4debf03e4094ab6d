/*
 * Drives Struts actions through BaseStrutsTest with mock requests. It checks the auto-search HQL
 * and typed parameters built from request parameter names, rejection of search names that are not
 * plain fields, result names and JSP locations, forward and auto view paths, ajax output types,
 * EasyUI paging parameters and image upload paths. Each case calls createAction before setting
 * parameters and running proxy.execute.
 */
package com.ixletia.web.action;

import com.ixletia.orm.hibernate.GenericDao;
import com.ixletia.page.PageQuery;
import com.ixletia.page.impl.query.DefaultQueryImpl;
import com.ixletia.test.BaseStrutsTest;
import com.ixletia.testsupport.Person;
import com.ixletia.ui.easyui.EasyUIAction;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.hibernate.SessionFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockServletContext;
import org.springframework.util.FileSystemUtils;

public class ActionsTest extends BaseStrutsTest {

	/**
	 * getModel returns null and prepareModel only sets a flag, so the view test can tell
	 * prepareModel ran. list keeps the query built from the request.
	 */
	@Namespace("/crud")
	public static class CrudAction extends BasePrepareModelAction<Person> {
		DefaultQueryImpl query;
		boolean prepared;

		public Person getModel() {
			return null;
		}

		protected void prepareModel() {
			prepared = true;
		}

		public String list() {
			query = getQuery("from Person");
			return "success";
		}
	}

	/**
	 * execute keeps the EasyUI query; the other actions write output directly and return null.
	 */
	@Namespace("/ajax")
	public static class EasyAction extends EasyUIAction<Person> {
		PageQuery query;

		public Object getModel() {
			return null;
		}

		protected void prepareModel() {
		}

		public String execute() {
			query = getEasyUIQuery();
			return null;
		}

		@Action("json")
		public String json() throws Exception {
			toJson(new Person("张三", 3, null));
			return null;
		}

		@Action("html")
		public String html() throws Exception {
			toHtml("<b>张</b>");
			return null;
		}

		@Action("xml")
		public String xml() throws Exception {
			toXml("<a>张</a>", "GBK");
			return null;
		}
	}

	/** 容器按ISO-8859-1解出参数，原始查询串另存 */
	private void doGet(String queryString) throws Exception {
		request.setMethod("GET");
		request.setQueryString(queryString);
		// Values are split on the first "=" only, so they may contain "=".
		for (String pair : queryString.split("&")) {
			String[] kv = pair.split("=", 2);
			request.addParameter(kv[0], URLDecoder.decode(kv[1], "ISO-8859-1"));
		}
	}

	private static Date date(String text, String format) throws Exception {
		return new SimpleDateFormat(format).parse(text);
	}

	public void testAutoSearchQuery() throws Exception {
		CrudAction action = createAction("/crud", "crud");
		// Names read as operator, field, then type: Q for like, E for equals, GT and LT, with
		// suffixes D, I, L, F, S, DS, or D plus a pattern. The empty E_e_I adds no condition, and
		// the search box adds name like %text%.
		doGet("Q_name=Tom&E_birthday_D=2020-01-02+10:20:30&GT_age_I=30&LT_id_L=9&E_w_F=1.5&E_s_S=x&E_d_DS=2020-01-03"
				+ "&E_t_D_yyyyMMdd=20200104&E_e_I=&autoSearchable=true&searchFilter=name&searchType=text"
				+ "&searchText=%E5%BC%A0&order=age+desc&pi=2&ps=5");
		assertEquals("success", proxy.execute());
		DefaultQueryImpl q = action.query;
		String hql = "from Person where name like ?  AND birthday = ? AND age > ? AND id < ? AND w = ? AND s = ?"
				+ " AND d = ? AND t = ? AND name like ? order by age desc";
		assertEquals(hql, q.getQuery());
		// A second call must return the same HQL, without adding the conditions again.
		assertEquals(hql, q.getQuery());
		// Each value has its declared type (Integer 30, Long 9, Float 1.5), and like values are
		// wrapped in %.
		assertEquals(Arrays.<Object>asList("%Tom%", date("2020-01-02 10:20:30", "yyyy-MM-dd HH:mm:ss"), 30, 9L, 1.5f,
				"x", date("2020-01-03", "yyyy-MM-dd"), date("20200104", "yyyyMMdd"), "%张%"), q.getParamValues());
		assertEquals(2, q.getPageNo());
		assertEquals(5, q.getPageSize());
	}

	public void testSearchNamesMustBeFields() throws Exception {
		// The same illegal name is rejected both as the search-box field and as the field part of
		// an E_ parameter.
		for (String name : new String[] { "searchFilter", "E_upper(name)" }) {
			createAction("/crud", "crud");
			doGet("autoSearchable=true&searchType=text&searchText=x&" + name + "=upper(name)");
			try {
				proxy.execute();
				fail(name);
			} catch (IllegalArgumentException e) {
				assertEquals("非法的查询字段:upper(name)", e.getMessage());
			}
		}
	}

	public void testDateSearchFindsLaterRows() throws Exception {
		CrudAction action = createAction("/crud", "crud");
		doGet("autoSearchable=true&searchFilter=birthday&searchType=date&searchText=2000-01-01");
		assertEquals("success", proxy.execute());
		JdbcTemplate jdbc = get("jdbcTemplate");
		// The rows are inserted after the query is built, one on each side of the searched date;
		// only the later one should match.
		jdbc.update("insert into Person(id,name,birthday) values('1','old','1999-12-31'),('2','new','2000-01-02')");
		GenericDao dao = new GenericDao();
		dao.setSessionFactory((SessionFactory) get("sessionFactory"));
		List<?> found = dao.find(action.query.getQuery(), action.query.getParamValues().toArray());
		assertEquals(1, found.size());
		assertEquals("new", ((Person) found.get(0)).getName());
	}

	public void testCrudResults() throws Exception {
		CrudAction action = createAction("/crud", "crud");
		// save, remove, info and success each put an ActionModel under the model request attribute
		// and return a result name.
		assertEquals("ixletia.save.success", action.save("用户", 7, "p=1"));
		ActionModel model = (ActionModel) request.getAttribute("model");
		assertEquals(Arrays.asList("用户", 7, "p=1"), Arrays.asList(model.getName(), model.getId(), model.getParams()));
		assertEquals("ixletia.delete.success", action.remove("用户"));
		assertEquals("用户", ((ActionModel) request.getAttribute("model")).getName());
		assertEquals("ixletia.info.success", action.info("用户", "user/view.ht"));
		assertEquals("user/view.ht", ((ActionModel) request.getAttribute("model")).getInfoAction());
		assertEquals("ixletia.info.back", action.success());
		assertEquals("操作成功", ((ActionModel) request.getAttribute("model")).getName());
		// Each result must map to a JSP under /common that exists in META-INF/resources on the
		// classpath.
		String[][] views = { { "save.success", "save" }, { "delete.success", "delete" }, { "info.success", "info" },
				{ "info.back", "back" } };
		for (String[] view : views) {
			String location = proxy.getConfig().getResults().get("ixletia." + view[0]).getParams().get("location");
			assertEquals("/common/" + view[1] + ".jsp", location);
			assertNotNull(location, getClass().getResource("/META-INF/resources" + location));
		}
	}

	public void testForwardPrepareAndView() throws Exception {
		createAction("/crud", "forward");
		request.addParameter("p", "main");
		// forward returns the p parameter as its result name.
		assertEquals("main", proxy.execute());
		CrudAction action = createAction("/crud", "view");
		assertEquals("success", proxy.execute());
		assertTrue(action.prepared);
		request.setContextPath("/ctx");
		request.setRequestURI("/ctx/platform/system/user/list.ht");
		// The context path is dropped, and the last path part joins the folder name, so
		// user/list.ht becomes userList.jsp.
		assertEquals("/platform/system/userList.jsp", action.getAutoView());
	}

	public void testAjaxOutput() throws Exception {
		// JSON is expected as text/html in UTF-8; xml takes the charset it is given.
		String[][] cases = { { "json", "text/html;charset=UTF-8", "\"name\":\"张三\"" },
				{ "html", "text/html;charset=UTF-8", "<b>张</b>" }, { "xml", "text/xml;charset=GBK", "<a>张</a>" } };
		for (String[] c : cases) {
			createAction("/ajax", c[0]);
			proxy.execute();
			assertEquals(c[1], response.getContentType());
			assertTrue(response.getContentAsString(), response.getContentAsString().contains(c[2]));
		}
		EasyAction action = createAction("/ajax", "easy");
		doGet("page=3&rows=20&sort=age&order=desc");
		proxy.execute();
		// EasyUI's page, rows, sort and order map to page number, page size and the order string
		// age desc.
		assertEquals(Arrays.<Object>asList(3, 20, "age desc"),
				Arrays.<Object>asList(action.query.getPageNo(), action.query.getPageSize(), action.query.getOrder()));
	}

	public void testImageUpload() throws Exception {
		File root = Files.createTempDirectory("webroot").toFile();
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The default policy saves under /upload, and the date policy adds a yyyyMMdd folder for
		// today.
		String[][] cases = { { "default", "/upload/a.png" }, { "date", "/upload/" + day + "/a.png" } };
		try {
			for (String[] c : cases) {
				// A new servlet context rooted at the temp dir for each case, so saved paths
				// resolve inside it.
				servletContext = new MockServletContext("file:" + root.getAbsolutePath());
				ImageUploadAction action = createAction("/", "image-upload");
				File src = File.createTempFile("img", ".png", root);
				action.setSavePolicy(c[0]);
				action.setUpload(Collections.singletonList(src));
				action.setUploadFileName(Collections.singletonList("a.png"));
				assertEquals("success", proxy.execute());
				assertEquals(c[1], ((Map<?, ?>) request.getAttribute("file")).get("path"));
				assertTrue(c[1], new File(root, c[1]).isFile());
			}
			// With no upload the action still succeeds but sets no file attribute.
			createAction("/", "image-upload");
			assertEquals("success", proxy.execute());
			assertNull(request.getAttribute("file"));
		} finally {
			FileSystemUtils.deleteRecursively(root);
		}
	}
}

/*
 * Prints three pager tag variants with the same settings: page 2, 45 items, url /list.ht, extra
 * params "&name=a" and style class pg. print builds a fresh request and response for each tag,
 * checks that the tag skips its body and continues the page, and returns what it wrote. The test
 * then checks the start and key parts of each variant's bar.
 */
package com.ixletia.web.tag.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class PagerTagTest {

	private static String print(PagerTag tag) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/list.ht");
		request.setParameter("name", "a");
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
		tag.setPageNo(2);
		tag.setTotal(45);
		tag.setUrl("/list.ht");
		tag.setParams("&name=a");
		tag.setStyleClass("pg");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		return response.getContentAsString();
	}

	@Test
	public void pagerTagsPrintTheirBars() throws Exception {
		// Links carry the page in pi with the extra params appended, and the current page is a
		// span instead of a link.
		String out = print(new NumberPagerTag());
		assertTrue(out, out.startsWith("<div class=\"pg\">总数:45,当前:2/5&nbsp<a href=\"/list.ht?pi=1&name=a\" title=第1页>1</a>&nbsp"
				+ "<span class=\"currentPage\">2</span>&nbsp<a href=\"/list.ht?pi=3&name=a\" title=第3页>3</a>&nbsp"));
		// This variant links through a goPage JavaScript function that it writes itself.
		out = print(new BigNumberPagerTag());
		assertTrue(out, out.startsWith("<div class=\"pg\"><div class=\"pagination\"><a href=\"javascript:goPage(1)\" class=\"prevs\">上一页</a>"));
		assertTrue(out, out.contains("<span>共5页</span>") && out.contains("function goPage(pageNo)"));
		// This variant appends pageNo after the request's own query parameter and shows the page
		// count as "Total:5".
		out = print(new BigNumberEnPagerTag());
		assertTrue(out, out.contains("<a href=\"/list.ht?name=a&pageNo=2\" class=\"current\">2</a>"
				+ "<a href=\"/list.ht?name=a&pageNo=3\" >3</a>"));
		assertTrue(out, out.contains("<span>Total:5</span>"));
	}
}

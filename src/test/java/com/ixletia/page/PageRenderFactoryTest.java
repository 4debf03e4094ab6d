/*
 * Renders paging bars by name through PageRenderFactory and compares the HTML with expected text.
 * The page helper fixes 300 records, so the header reads 10/30 on page 10. The named renderers
 * differ in link style: javascript calls into the grid table, plain hrefs with pi and the page's
 * params, calls to an onPageClick function, or goPage links with hidden inputs. The big number
 * bars are checked only with contains, because only parts of their output are fixed here.
 */
package com.ixletia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixletia.page.impl.render.PageTagNextPageEnRenderImpl;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class PageRenderFactoryTest {

	/**
	 * The request carries its own name and pageNo parameters beside the page's params string, so
	 * the request-based renderers can be told apart from the params-based ones.
	 */
	private static Page page(int pageNo, String onPageClick) {
		Page p = new Page();
		p.setPageNo(pageNo);
		p.setTotal(300);
		p.setUrl("/list.ht");
		p.setParams("&name=a");
		p.setStyleClass("pg");
		p.setOnPageClick(onPageClick);
		MockHttpServletRequest r = new MockHttpServletRequest("GET", "/list.ht");
		r.setParameter("name", "张三");
		r.setParameter("pageNo", String.valueOf(pageNo));
		p.setRequest(r);
		return p;
	}

	private static String render(String name, Page p) {
		return new PageRenderFactory("grid", p).getPageRender(name).render();
	}

	/**
	 * Expected link for the "grid" renderers: page pi is passed to the table plugin's onPageClick
	 * on #grid, and the text is followed by &nbsp.
	 */
	private static String a(int pi, String title, String body) {
		return "<a href=\"javascript:$('#grid').table('onPageClick'," + pi + ");\" title=" + title + ">" + body + "</a>&nbsp";
	}

	@Test
	public void numberBarShowsTheGroupOfTheCurrentPage() {
		// Page 10 is the last of the first group of ten, so pages 1 to 9 are links and 10 is bold.
		// The next-group link targets 11, and the last link targets 21, the first page of the
		// final group.
		String head = "<div class=\"text\">总数:300,当前:10/30&nbsp", pages = "";
		for (int i = 1; i < 10; i++) {
			pages += a(i, "第" + i + "页", "" + i);
		}
		assertEquals(head + pages + "<strong>10</strong>&nbsp" + a(11, "后10页", "<font face=webdings>8</font>")
				+ a(21, "末页", "<font face=webdings>:</font>") + "</div>", render("Number", page(10, null)));
		// Page 11 opens the second group, so the first-page and previous-group links both target
		// 1.
		String bar = render("Number", page(11, null));
		assertTrue(bar.contains(a(1, "首页", "<font face=webdings>9</font>") + a(1, "前10页", "<font face=webdings>7</font>")
				+ "<strong>11</strong>&nbsp" + a(12, "第12页", "12")));
		// Page 21 lies in the final group, so there is no next-group link.
		assertFalse(render("Number", page(21, null)).contains("后10页"));
	}

	@Test
	public void barsLinkTheRightPages() {
		// The Default bar on page 10 links to 1, 9, 11 and 30: first, previous, next and last.
		assertEquals("<div class=\"text\">总数:300,当前:10/30&nbsp" + a(1, "首页", "首页") + a(9, "上一页", "上一页")
				+ a(11, "下一页", "下一页") + a(30, "末页", "末页") + "</div>", render("Default", page(10, null)));
		// PAGE_NUMBER builds hrefs from the page url, a pi parameter and the params string, and
		// uses the pg style class and a currentPage span.
		String bar = render("PAGE_NUMBER", page(10, null));
		assertTrue(bar.startsWith("<div class=\"pg\">总数:300,当前:10/30&nbsp<a href=\"/list.ht?pi=1&name=a\" title=第1页>1</a>&nbsp"));
		assertTrue(bar.endsWith("<span class=\"currentPage\">10</span>&nbsp<a href=\"/list.ht?pi=11&name=a\" title=后10页>"
				+ "<font face=webdings>8</font></a>&nbsp<a href=\"/list.ht?pi=21&name=a\" title=末页><font face=webdings>:</font></a>&nbsp</div>"));
		// With onPageClick "go" the links call go(n). On the last page the next link stays at 30.
		String next = "<div class=\"pg\">总数:300,当前:30/30&nbsp<a href=\"javascript:go(1)\" title=首页>首页</a>&nbsp"
				+ "<a href=\"javascript:go(29)\" title=上一页>上一页</a>&nbsp<a href=\"javascript:go(30)\" title=下一页>下一页</a>&nbsp"
				+ "<a href=\"javascript:go(30)\" title=末页>末页</a>&nbsp</div>";
		assertEquals(next, render("PAGE_NEXT", page(30, "go")));
		// The renderer class built directly must give the same output as the factory name
		// PAGE_NEXT.
		assertEquals(next, new PageTagNextPageEnRenderImpl(page(30, "go")).render());
		String links = "<a href=\"/list.ht?pi=1&name=a\" title=首页>首页</a>&nbsp<a href=\"/list.ht?pi=4&name=a\" title=上一页>上一页</a>&nbsp"
				+ "<a href=\"/list.ht?pi=6&name=a\" title=下一页>下一页</a>&nbsp<a href=\"/list.ht?pi=30&name=a\" title=末页>末页</a>&nbsp</div>";
		// Without onPageClick, page 5 links to 1, 4, 6 and 30 through hrefs.
		assertTrue(render("PAGE_NEXT", page(5, null)).endsWith(links));
		assertTrue(new PageTagNextPageEnRenderImpl(page(5, null)).render().endsWith(links));
		// PAGE_NUMBER_BIG on page 10 shows 1, an ellipsis, the window 7 to 13, another ellipsis,
		// and each request parameter as a hidden input.
		bar = render("PAGE_NUMBER_BIG", page(10, null));
		assertTrue(bar.contains("<a href=\"javascript:goPage(9)\" class=\"prevs\">上一页</a><a href=\"javascript:goPage(1)\" >1</a>"
				+ "<span class=\"pageBreak\">...</span><a href=\"javascript:goPage(7)\" >7</a>"));
		assertTrue(bar.contains("<a href=\"javascript:goPage(10)\" class=\"current\">10</a>"));
		assertTrue(bar.contains("<a href=\"javascript:goPage(13)\" >13</a><span class=\"pageBreak\">...</span>"));
		assertTrue(bar.contains("<input type=\"hidden\" name=\"name\" value=\"张三\"></input>"));
		// The EN variant builds links from the request parameters with the name URL-encoded as
		// UTF-8. It must not copy the request's pageNo=1 into them.
		bar = render("PAGE_NUMBER_BIG_EN", page(1, null));
		assertTrue(bar.contains("<span class=\"noChangePage\">Previous</span><a href=\"/list.ht?name=%E5%BC%A0%E4%B8%89"));
		assertTrue(bar.contains("pageNo=10\" >10</a><a href=\"/list.ht?name=%E5%BC%A0%E4%B8%89"));
		assertFalse(bar.contains("pageNo=1&"));
		// With no url the request URI is used. The expected script string shows the slash as \/
		// and the quote as \&#39;.
		Page quoted = page(1, null);
		quoted.setUrl(null);
		((MockHttpServletRequest) quoted.getRequest()).setRequestURI("/o'k.ht");
		bar = render("PAGE_NUMBER_BIG_EN", quoted);
		assertTrue(bar, bar.contains("window.location.href='\\/o\\&#39;k.ht?name="));
	}
}

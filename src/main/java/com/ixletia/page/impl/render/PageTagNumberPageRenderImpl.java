/*
 * Renders a numbered pager that shows pageNums page numbers per group, with the current page as a
 * span rather than a link. Back links appear when the group is not the first, and forward links
 * appear when more pages follow the group. Every link comes from writePage.
 */
package com.ixletia.page.impl.render;

import com.ixletia.page.Page;
import com.ixletia.page.PageRender;

public class PageTagNumberPageRenderImpl extends PageRender {

	public PageTagNumberPageRenderImpl(String id) {

	}

	public PageTagNumberPageRenderImpl(Page page) {
		this.page = page;
	}

	@Override
	public String render() {
		if (this.page == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		int total = this.page.getTotal();
		int pageNo = this.page.getPageNo();
		int pageNums = this.page.getPageNums();
		int pageCount = getPageCount();
		sb.append("<div class=\"" + this.page.getStyleClass() + "\">");
		sb.append("总数:" + total).append(",当前:" + pageNo + "/" + pageCount + "&nbsp");

		// 当前页所在分组(每组pageNums页)的起止页码
		int start = pageNo - ((pageNo - 1) % pageNums);
		// pageNums must be non-zero for the modulo. With pageNo 7 and pageNums 5, (7-1)%5 is 1, so
		// start is 6 and end is 10.
		int end = pageNo - ((pageNo - 1) % pageNums) + pageNums - 1;
		// Skips the back links in the first group. With start 6 and pageNums 5, the back link
		// targets page 1.
		if (start > pageNums) {
			sb.append(writePage(1, "首页", "<font face=webdings>9</font>"));
			sb.append(writePage(start - pageNums, "前" + pageNums + "页", "<font face=webdings>7</font>"));
		}

		// 本组最后一页,不超过总页数
		int last = start + pageNums - 1;
		last =(last > pageCount) ? pageCount : last;
		
		for (int i = start; i < (last + 1); i++) {
			if (i == pageNo) {
				sb.append("<span class=\"currentPage\">" + i + "</span>&nbsp");
			} else {
				sb.append(writePage(i, "第" + i + "页", i +""));
			}
		}

		// end is not clamped. With pageCount 12 and group 6..10, the forward link goes to 11.
		// lastPageNo is 12-(11%5)=11, the first page of the final group, not page 12.
		if (end < pageCount) {
			int lastPageNo = pageCount - ((pageCount - 1) % pageNums);
			sb.append(writePage(end + 1, "后" + pageNums + "页", "<font face=webdings>8</font>"));
			sb.append(writePage(lastPageNo, "末页", "<font face=webdings>:</font>"));
		}
		sb.append("</div>");
		return sb.toString();
	}

	@Override
	public String writePage(int pi, String title, String body) {
		// A set onPageClick turns the link into a JavaScript call with the page number, and the
		// URL and params are not used.
		if (this.page.getOnPageClick() != null) {
			return "<a href=\"javascript:" + this.page.getOnPageClick() + "(" + pi + ")\"" + " title=" + title + ">"
					+ body + "</a>&nbsp";
		}

		String link = this.page.getUrl() + "?pi=" + pi;

		if (this.page.getParams() != null) {
			// params is appended unchanged after ?pi=N, so it must carry its own separator.
			link += this.page.getParams();
		}

		return "<a href=\"" + link + "\"" + " title=" + title + ">" + body + "</a>&nbsp";
	}

}

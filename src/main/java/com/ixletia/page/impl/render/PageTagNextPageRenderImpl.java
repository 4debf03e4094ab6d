/*
 * Renders a short pager of first, previous, next and last links for the page, after a line giving
 * the total and the current page out of getPageCount(). Each link is built by the inherited
 * writePage.
 */
package com.ixletia.page.impl.render;

import com.ixletia.page.Page;

public class PageTagNextPageRenderImpl extends PageTagNumberPageRenderImpl{ 
	
	public PageTagNextPageRenderImpl(Page page) {
		super(page);
		
	}

	@Override
	public String render() {
		if (this.page==null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		int total = this.page.getTotal();
		int pageNo = this.page.getPageNo();
		int pageCount = getPageCount();
		int prePageNo;
		int nextPageNo;
		sb.append("<div class=\"" + this.page.getStyleClass() + "\">");

		sb.append("总数:" + total).append(",当前:" + pageNo + "/" + pageCount + "&nbsp");

		sb.append(writePage(1, "首页", "首页"));
		// Previous is clamped at 1: page 1 links to 1, and page 5 links to 4.
		prePageNo = pageNo < 2 ? 1 : pageNo - 1;
		sb.append(writePage(prePageNo, "上一页", "上一页"));

		// Next stays put only on an exact match with the last page: page 7 of 7 links to 7, and
		// page 3 of 7 links to 4.
		nextPageNo = pageNo == pageCount ? pageCount : pageNo + 1;
		sb.append(writePage(nextPageNo, "下一页", "下一页"));

		sb.append(writePage(pageCount, "末页", "末页"));

		sb.append("</div>");
		return sb.toString();
	}

}

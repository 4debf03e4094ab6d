/*
 * Holds one page of results together with the settings that pagers, tables, lists and adapters
 * read. Code that queries fills in the page number, the page size, the overall total and the rows
 * of the current page.
 */
package com.ixletia.page;

import com.ixletia.common.SystemProperty;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页结果，供页签、表格、列表和适配器读取。
 */
@SuppressWarnings("rawtypes")
public class Page {
	/**
	 * Page numbers start at 1, because callers compute the first row as (pageNo - 1) * pageSize.
	 */
	private int pageNo = 1;
	/**
	 * Defaults to the system-wide page size until a caller sets its own, as BookAction does with
	 * 2.
	 */
	private int pageSize = SystemProperty.APPLE_PAGE_SIZE;
	/**
	 * 页签中显示的页数
	 */
	private int pageNums = SystemProperty.APPLE_PAGE_SHOWSIZE;
	/**
	 * Counts every matching row, not just the rows in result; pagers need it to work out how many
	 * pages there are.
	 */
	private int total;
	/**
	 * Starts as an empty list, so a page that was never filled still reads as having no rows
	 * instead of null.
	 */
	private List result = new ArrayList();
	private String order;
	private String url;
	private String params;
	private String onPageClick;
	private String styleClass;
	/**
	 * Keeps the current request for the components that render this page.
	 */
	private HttpServletRequest request;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNums() {
		return pageNums;
	}

	public void setPageNums(int pageNums) {
		this.pageNums = pageNums;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List getResult() {
		return result;
	}

	public void setResult(List result) {
		this.result = result;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getOnPageClick() {
		return onPageClick;
	}

	public void setOnPageClick(String onPageClick) {
		this.onPageClick = onPageClick;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
}

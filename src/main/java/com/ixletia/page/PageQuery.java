/*
 * Holds the query options read from a request: paging, sort order, export, and a single-field
 * automatic search. It is a plain bean, and its page number and page size have the same defaults
 * as Page.
 */
package com.ixletia.page;

import com.ixletia.common.SystemProperty;

/**
 * 从请求中读取的查询参数：分页、排序、导出及自动搜索。
 */
public class PageQuery {
	/**
	 * Page numbers start at 1, matching the default in Page.
	 */
	private int pageNo = 1;
	private int pageSize = SystemProperty.APPLE_PAGE_SIZE;
	private String order;
	private String export;
	/**
	 * 自动搜索的字段
	 */
	private String filter;
	/**
	 * 自动搜索的类型
	 */
	private String type;
	/**
	 * 自动搜索的内容
	 */
	private String text;
	/**
	 * The automatic search uses filter, type and text together. This flag records whether such a
	 * search was asked for.
	 */
	private boolean autoSearch;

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

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getExport() {
		return export;
	}

	public void setExport(String export) {
		this.export = export;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isAutoSearch() {
		return autoSearch;
	}

	public void setAutoSearch(boolean autoSearch) {
		this.autoSearch = autoSearch;
	}
}

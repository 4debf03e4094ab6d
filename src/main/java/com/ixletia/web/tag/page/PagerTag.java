/*
 * Base pager tag that collects paging attributes through setters and, at start tag, packs them
 * with the current HTTP request into a new Page. Subclasses render that Page in doEndTag, so the
 * order setters, then doStartTag, then doEndTag is required. release puts the paging fields back
 * to their defaults so a pooled instance does not carry over values.
 */
package com.ixletia.web.tag.page;

import com.ixletia.page.Page;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 基础分页标签
 * 
 * 
 */
public class PagerTag extends TagSupport {

	protected static final long serialVersionUID = 1L;
	//默认分页大小10条
	protected static final int DEFAULT_PAGESIZE = 10;
	//默认当前页为1
	protected int pageNo = 1;
	//默认页面大小为10
	protected int pageSize = DEFAULT_PAGESIZE;
	//默认总数为0
	protected int total = 0;
	//Url地址，用于设置分页生成的链接地址
	protected String url = "";
	//点击页码时调用的js方法
	protected String onPageClick;
	//请求参数
	protected String params;
	//分页对象，保存此次请求信息
	protected Page page;
	//设置class属性，用于改变标签的显示样式
	protected String styleClass = "page";

	@Override
	public int doStartTag() throws JspException {
		// A new Page is built on each start, so values from an earlier use on the same instance do
		// not leak in.
		page = new Page();
		page.setOnPageClick(this.onPageClick);
		page.setPageNo(this.pageNo);
		page.setPageSize(this.pageSize);
		page.setTotal(this.total);
		page.setUrl(this.url);
		page.setParams(this.params);
		page.setStyleClass(this.styleClass);
		// The cast assumes an HTTP request. Any other request type throws ClassCastException here.
		HttpServletRequest request = (HttpServletRequest) this.pageContext
				.getRequest();
		page.setRequest(request);
		// TagSupport's default start returns SKIP_BODY, so pager tag bodies are not evaluated.
		return super.doStartTag();
	}

	/**
	 * Restores pageNo 1, pageSize 10, total 0 and url "", and nulls onPageClick, params and page.
	 */
	public void release() {
		total = 0;
		pageNo = 1;
		pageSize = DEFAULT_PAGESIZE;
		url = "";
		onPageClick = null;
		params = null;
		page = null;

	}
	
	public int getPageNo() {
		return pageNo;
	}

	/**
	 * No range check is made here. Any int, including 0 or a negative, is passed into the Page
	 * unchanged.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * The value is used as is. Only when this is never called does the default of 10 apply.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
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

	public Page getPage() {
		return page;
	}

	/**
	 * A Page set here is replaced by the next doStartTag, which always builds its own.
	 */
	public void setPage(Page page) {
		this.page = page;
	}
	
}

/*
 * Base class for the HTML tags. It holds the name, CSS class and width attributes and builds the
 * shared id, name and class attribute string that subclasses put into their opening element.
 */
package com.ixletia.web.tag;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Html标签基类
 * 提供id、name、class等公共属性
 */
public class HtmlTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;

	/* 名称 */
	protected String name;
	/* 样式 */
	protected String styleClass;
	/* 宽度 */
	protected String width;

	/**
	 * 生成公共属性 id、name、class,未设置的属性不输出
	 */
	public String getHtmlProperty() {
		StringBuffer sb = new StringBuffer();
		// id is inherited from TagSupport. Each attribute is written only when it is set, so an
		// empty tag yields "".
		sb.append(id != null ? " id=\"" + id + "\"" : "");
		sb.append(name != null ? " name=\"" + name + "\"" : "");
		sb.append(styleClass != null ? " class=\"" + styleClass + "\"" : "");
		return sb.toString();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Resets the attributes and then lets BodyTagSupport reset its own state, so a pooled handler
	 * is reused without stale values.
	 */
	@Override
	public void release() {
		name = null;
		styleClass = null;
		width = null;
		super.release();
	}
}

/*
 * Writes an HTML form element: the opening form tag with the common attributes, an optional action
 * and method post at the start, the tag body as it is, and the closing tag at the end.
 */
package com.ixletia.web.tag.form;

import com.ixletia.web.tag.HtmlTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * 表单标签,TableTag须包含在其内
 */
public class FormTag extends HtmlTag {

	private static final long serialVersionUID = 1L;

	/* 提交地址 */
	private String action;

	@Override
	public int doStartTag() throws JspException {
		try {
			// The method is always post, whatever attributes are set.
			pageContext.getOut().print("<form" + getHtmlProperty()
					+ (action != null ? " action=\"" + action + "\"" : "") + " method=\"post\">");
		} catch (IOException e) {
			throw new JspException(e);
		}
		// EVAL_BODY_INCLUDE sends the body straight to the page, between the opening and closing
		// form tags.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			pageContext.getOut().println("</form>");
		} catch (IOException e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public void release() {
		action = null;
		super.release();
	}
}

/*
 * Base tag for input controls. It adds a value attribute to the common HTML attributes and, when
 * validation rules are given, writes a validation script after the control. Subclasses build their
 * markup from getHtmlProperty.
 */
package com.ixletia.web.tag;

import com.ixletia.utils.web.ScriptUtils;
import com.ixletia.web.validation.Parser;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * 输入控件基类
 * value属性,以及validation验证脚本的输出
 */
public class HtmlInputTag extends HtmlTag {

	private static final long serialVersionUID = 1L;

	/* 值 */
	protected String value;
	/* 验证规则,如{empty:'不能为空',email:'格式错误'} */
	protected String validation;

	@Override
	public String getHtmlProperty() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getHtmlProperty());
		// Comes after id, name and class, and is left out entirely when value is null.
		sb.append(value != null ? " value=\"" + value + "\"" : "");
		return sb.toString();
	}

	/**
	 * 设置了validation时,在控件之后输出LiveValidation验证脚本
	 */
	@Override
	public int doEndTag() throws JspException {
		// The script is built from the tag id and the rule text, so the generated checks attach to
		// the element with that id.
		if (validation != null) {
			try {
				pageContext.getOut().println(ScriptUtils.writeScript(Parser.parse(id, validation)));
			} catch (IOException e) {
				throw new JspException(e);
			}
		}
		return EVAL_PAGE;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValidation(String validation) {
		this.validation = validation;
	}

	/**
	 * Clears this tag's attributes before the base class clears its own, so a pooled handler
	 * starts without the previous value or rules.
	 */
	@Override
	public void release() {
		value = null;
		validation = null;
		super.release();
	}
}

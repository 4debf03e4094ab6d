/*
 * Writes a submit input whose attributes come from the parent string plus a class attribute. The
 * class is always present because getHtmlProperty falls back to a default.
 */
package com.ixletia.web.tag.input;

import com.ixletia.web.tag.HtmlInputTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * @Description :提交按钮
 */
public class SubmitTag extends HtmlInputTag {

	private static final long serialVersionUID = -719035809160797665L;

	Logger logger = Logger.getLogger(SubmitTag.class);    
	
	public SubmitTag() {
		super();

	}

	/**
	 * getHtmlProperty here resolves to the override below, so the class attribute is included.
	 */
	public int doStartTag() throws JspException {
		try {
			pageContext.getOut().println(
					"<input type=\"submit\" " + getHtmlProperty() + "/>");
		} catch (IOException e) {
			logger.error(e);			
			e.printStackTrace();
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

	/**
	 * The class goes after the parent's attributes: a null styleClass gives class="appleButton",
	 * and "x" gives class="x".
	 */
	@Override
	public String getHtmlProperty() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getHtmlProperty());
		sb.append(styleClass != null ? " class=\"" + styleClass + "\""
				: " class=\"appleButton\"");
		return sb.toString();
	}

}

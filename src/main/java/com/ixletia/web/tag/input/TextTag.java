/*
 * Writes a text input from the inherited attribute string, with an optional class attribute, and
 * includes the tag body after it.
 */
package com.ixletia.web.tag.input;

import com.ixletia.web.tag.HtmlInputTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * 文本输入框
 *
 */

public class TextTag extends HtmlInputTag {


	private static final long serialVersionUID = 1831918225677298411L;
	
	Logger logger = Logger.getLogger(ButtonTag.class);    	

	@Override
	public int doStartTag() throws JspException {


		try {
			pageContext.getOut().println(
					"<input type=\"text\" " + getHtmlProperty() + "/>");
		} catch (IOException e) {
			logger.error(e);			
			e.printStackTrace();
		}
		return Tag.EVAL_BODY_INCLUDE;
	}

	/**
	 * The class attribute is added only when styleClass is set. A null styleClass adds nothing to
	 * the parent's string.
	 */
	@Override
	public String getHtmlProperty() {
		StringBuffer sb=new StringBuffer();
		sb.append(super.getHtmlProperty());
		sb.append(styleClass==null?"":" class=\"appleButton\"");
		return sb.toString();
	}

}

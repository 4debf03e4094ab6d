/*
 * Writes a checkbox input built from the inherited HTML attributes, then lets the tag body follow
 * it.
 */
package com.ixletia.web.tag.input;

import com.ixletia.web.tag.HtmlInputTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * checkbox控件
 *
 */
public class CheckBoxTag extends HtmlInputTag {

	private static final long serialVersionUID = 3050539620461511280L;

	Logger logger = Logger.getLogger(CheckBoxTag.class);    
	
	@Override
	public int doStartTag() throws JspException {
		
		try {
			// println ends the line after the element, so body content starts on a new line of
			// output.
			pageContext.getOut().println(
					"<input type=\"checkbox\" " + getHtmlProperty() + "/>");
		} catch (IOException e) {
			// The IOException is only logged, so page rendering goes on with the input missing.
			logger.error(e);
			e.printStackTrace();
		}
		return Tag.EVAL_BODY_INCLUDE;
	}
	
}

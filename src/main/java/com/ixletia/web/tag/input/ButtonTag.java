/*
 * Renders an HTML button input from the tag's attributes and adds a click handler that navigates
 * to the action URL when one is set. The body is then included after the element.
 */
package com.ixletia.web.tag.input;

import com.ixletia.web.tag.HtmlInputTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * 控制按钮
 *
 */
public class ButtonTag extends HtmlInputTag {

	private static final long serialVersionUID = -3916155713613092049L;

	Logger logger = Logger.getLogger(TextTag.class);    
	
	private String action;

	@Override
	public int doStartTag() throws JspException {
		try {
			// The default is written into the field itself, so it stays on this tag instance for
			// later uses.
			styleClass=styleClass==null?"apple-button":styleClass;
			pageContext.getOut().print(
					"<input type=\"button\" " + super.getHtmlProperty());
			// Without an action no onclick is written, and the button does nothing on its own.
			if (action != null) {
				pageContext.getOut().print(
						" onclick=\"location.href='" + action + "'\"");
			}
			pageContext.getOut().print("/>");
		} catch (IOException e) {
			// The write error is logged and swallowed, and the body is still evaluated.
			logger.error(e);
			e.printStackTrace();
		}
		return Tag.EVAL_BODY_INCLUDE;
	}

	public void setAction(String action) {
		this.action = action;
	}

}

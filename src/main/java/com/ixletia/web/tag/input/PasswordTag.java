/*
 * Writes a password input from the inherited attribute string and includes the tag body after it.
 */
package com.ixletia.web.tag.input;

import com.ixletia.web.tag.HtmlInputTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * @Description :密码控件
 */
public class PasswordTag extends HtmlInputTag {

	private static final long serialVersionUID = -1455336993090144735L;

	Logger logger = Logger.getLogger(PasswordTag.class);    

	public PasswordTag() {
		super();

	}

	/**
	 * This has the same output pattern as the other input tags; only the type attribute differs.
	 */
	public int doStartTag() throws JspException {
		try {
			pageContext.getOut().println(
					"<input type=\"password\" " + getHtmlProperty() + "/>");
		} catch (IOException e) {
			// Output failures are logged rather than raised, so the JSP keeps rendering.
			logger.error(e);			
			e.printStackTrace();
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

}

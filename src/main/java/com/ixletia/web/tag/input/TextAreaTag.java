/*
 * Wraps the tag body in a textarea element, so the body content becomes its initial text. The
 * opening tag is written at start and the closing tag at end.
 */
package com.ixletia.web.tag.input;

import com.ixletia.web.tag.HtmlInputTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * @Description :文本输入框控件
 */
public class TextAreaTag extends HtmlInputTag {

	private static final long serialVersionUID = 316674375639159085L;
    
	Logger logger = Logger.getLogger(TextAreaTag.class);    	
	
	    public int doStartTag() throws JspException {
        try {
			// print adds no newline, so no stray line break goes into the textarea's content.
			pageContext.getOut().print("<textarea "+getHtmlProperty()+">");
		} catch (IOException e) {
			logger.error(e);			
			e.printStackTrace();
		}
        return Tag.EVAL_BODY_INCLUDE;
    }

    /**
     * Unlike doStartTag, a write failure here is raised as a JspException instead of being logged.
     */
    public int doEndTag() throws JspException {

        try {
            pageContext.getOut().println("</textarea>");

        } catch (IOException e) {
            throw new JspException(e);
        }
        // Whatever the superclass returns decides whether the rest of the page is processed.
        return super.doEndTag();
    }
}

/*
 * JSP tag that prints its value, cut to max characters with more appended when it is longer, and
 * resets its attributes at the end tag.
 */
package com.ixletia.web.tag.common;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 文本标签
 * 展示文本标签
 *
 */
public class TextTag extends TagSupport{

    private static final long serialVersionUID = 1L;
    
    private String value="";
    
    private int max= 0;
    
    private String more = "";

    @Override
    public int doStartTag() throws JspException {
    	String content = "";
    	try {
			// For value abcdef, max 3 and more ..., the output is abc...; with max left at 0 any
			// non-empty value prints as just more.
			if (value.length() <= max) {
				content = value;
			} else {
				content = value.substring(0, max);
				content = content + more;
			}
			this.pageContext.getOut().println(content);
		} catch (IOException e) {
			// A write failure is printed and swallowed, so the tag goes on normally.
			e.printStackTrace();
		}
        return super.doStartTag();
    }
    
    @Override
    public int doEndTag() throws JspException {
    	// Resetting here returns a reused tag instance to its defaults before its next use.
    	value = "";
    	more = "";
    	max = 0;
        return super.doEndTag();
    }

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public String getMore() {
		return more;
	}

	public void setMore(String more) {
		this.more = more;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/*
 * Handles one option nested in a select tag. Its text comes from the tag body when there is one,
 * else from the text attribute. Under a SelectListTag it builds an Option and adds it to the list
 * tag's Select; under a plain SelectTag it appends option markup straight to the parent's buffered
 * body.
 */
package com.ixletia.web.tag.select;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.log4j.Logger;

public class OptionTag extends BodyTagSupport {
	private static final long serialVersionUID = 141243768956987958L;

	private static Logger logger = Logger.getLogger(OptionTag.class);

	private String value;
	private String text;
	
	private SelectTag selectTag;
	
	@Override
	public int doStartTag() throws JspException {
		// A parent of another tag type makes this cast throw ClassCastException; only a missing
		// parent reaches the null check.
		selectTag = (SelectTag) getParent();
		if(selectTag == null){
			logger.error("OptionTag找不到SelectTag");
			throw new JspException("OptionTag找不到SelectTag");
		}
		return super.doStartTag();
	}
	
	@Override
	public int doEndTag() throws JspException {
		text = bodyContent == null ? this.text : bodyContent.getString();
		if(selectTag instanceof SelectListTag){
			Option opt = new Option(value,text);
			SelectListTag tag = (SelectListTag) selectTag;
			if(bodyContent == null){
				// Only without a body is the option bound to the current list item, so value and
				// text act as property names.
				opt.setVo(tag.getCurentOption());
			}
			opt.setSelectedValue(selectTag.getSelectedValue());
			opt.setSelectedText(selectTag.getSelectedText());
			tag.getSelect().addOption(opt);
		}
		else if(selectTag instanceof SelectTag){
			try {
				String selected = "";
				// Either match sets the same marker, so at most one selected attribute is written.
				if(selectTag.getSelectedValue() != null && selectTag.getSelectedValue().equals(value)){
					selected = " selected";
				}
				if(selectTag.getSelectedText() != null && selectTag.getSelectedText().equals(text)){
					selected = " selected";
				}
				selectTag.getBodyContent().append("<option value=\"" + value + "\""+selected+">" + text+ "</option>\n");
			} catch (IOException e) {
				logger.error("OptionTag输出错误");
				e.printStackTrace();
			}
		}
		return super.doEndTag();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

/*
 * Renders an HTML select element. Its options come from a database lookup when po is set, followed
 * by any option tags written in its body. doStartTag fills in a missing name and asks for the body
 * to be buffered. doEndTag builds the whole element, database options first, writes it to the page
 * and clears the name again.
 */
package com.ixletia.web.tag.select;

import com.ixletia.common.SpringContextHolder;
import com.ixletia.web.tag.HtmlSelectTag;

import java.io.IOException;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * 下拉框标签
 * 选项来自OptionTag标签体,或按po、key、value经SelectDao从数据库读取
 */
public class SelectTag extends HtmlSelectTag {

	private static final long serialVersionUID = 1L;

	/* 选中的值 */
	private String selectedValue;
	/* 选中的文本 */
	private String selectedText;
	/* 持久化对象名 */
	private String po;
	/* 作为option值的属性 */
	private String key;
	/* 作为option文本的属性,为空时取key */
	private String value;
	/* 查询条件 */
	private String where;
	/* 排序,如 name:desc */
	private String orderBy;

	@Override
	public int doStartTag() throws JspException {
		// With no name attribute, the select is submitted under its id.
		name = name == null ? id : name;
		// Buffering collects the output of the nested option tags in bodyContent so it can be
		// added after the database options.
		return EVAL_BODY_BUFFERED;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		sb.append("<select" + getHtmlProperty() + ">\n");
		if (po != null) {
			SelectDao dao = SpringContextHolder.getBean(SelectDao.class);
			// The SelectDao bean is looked up in the static Spring context, which must be set.
			// Each entry of the returned map becomes one Option, marked with the requested
			// selected value and text.
			mp = dao.select(po, key, value, where, orderBy);
			for (Map.Entry<String, String> entry : mp.entrySet()) {
				Option opt = new Option(entry.getKey(), entry.getValue());
				opt.setSelectedValue(selectedValue);
				opt.setSelectedText(selectedText);
				sb.append(opt.show());
			}
		}
		// OptionTag输出的option已追加在标签体中
		if (bodyContent != null) {
			sb.append(bodyContent.getString());
		}
		sb.append("</select>");
		try {
			pageContext.getOut().println(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		// Clears the name so that the next use of this handler can take its name from the id
		// again.
		name = null;
		return EVAL_PAGE;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public String getSelectedText() {
		return selectedText;
	}

	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}

	public void setPo(String po) {
		this.po = po;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/**
	 * Clears every attribute of this tag and then lets the parent classes clear theirs.
	 */
	@Override
	public void release() {
		selectedValue = null;
		selectedText = null;
		po = null;
		key = null;
		value = null;
		where = null;
		orderBy = null;
		super.release();
	}
}

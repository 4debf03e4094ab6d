/*
 * Renders a select element from a List found by attribute name in any scope, evaluating the body
 * once per item. Each item is stored as the current option and exposed under the page attribute
 * named by name (or id), so nested OptionTags can add Options to the shared Select, which doEndTag
 * prints.
 */
package com.ixletia.web.tag.select;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;

public class SelectListTag extends SelectTag {

	private static final long serialVersionUID = 141243768956987958L;

	private String value;
	
	private Iterator<Object> it;
	
	private Object curentOption;
	
	private Select select;

	
	@Override
	@SuppressWarnings("all")
	public int doStartTag() throws JspException {
		Object obj = pageContext.findAttribute(value);
		List<Object> list = null;
		if (obj instanceof List) {
			list = (List) obj;
		} else{
			throw new JspException(
					"SelectTag所需要的数据填充类型为List<Object>,请检查request.setAttribute()");
		}
		
		if(list == null){
			throw new JspException("未找到"+value+"数据");
		}
		
		name = name == null ? id : name;
		it = list.iterator();
		// 列表为空时不执行标签体,只输出空的select
		if (!it.hasNext()) {
			// An empty list still needs a Select so that doEndTag can print an empty select
			// element.
			select = new Select(this);
			return SKIP_BODY;
		}
		// EVAL_BODY_AGAIN has the same value as EVAL_BODY_BUFFERED, so the body is buffered and
		// doInitBody runs next.
		return EVAL_BODY_AGAIN;
	}

	public void doInitBody() {
		select = new Select(this);
		if (it.hasNext()) {
			addOption(it.next());
		}
	}

	public int doAfterBody() {
		if (it.hasNext()) {
			addOption(it.next());
			return EVAL_BODY_AGAIN;
		} else {
			return SKIP_BODY;
		}
	}

	public int doEndTag() throws JspException {
		try {
			pageContext.getOut().println(select.show());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Cleared so that a reused handler falls back to id again.
		name = null;
		return EVAL_PAGE;
	}
	
	public void addOption(Object obj){
		curentOption = obj;
		pageContext.setAttribute(name,obj);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Select getSelect() {
		return select;
	}

	public void setSelect(Select select) {
		this.select = select;
	}

	public Object getCurentOption() {
		return curentOption;
	}

	public void setCurentOption(Object curentOption) {
		this.curentOption = curentOption;
	}
}

/*
 * Select tag that adds onchange and multiple attributes to the HTML properties from HtmlTag and
 * uses appleSelect as the default class; the ajax flag and the mp map are carried as public
 * fields.
 */
package com.ixletia.web.tag;

import java.util.Map;

public class HtmlSelectTag extends HtmlTag {

	private static final long serialVersionUID = 1L;

	/* Select 事件 */
	public String onChange;
	
	public String multiple;

	public boolean ajax = false;//渲染的时候是否是使用ajax

	/* select option */
	public Map<String,String> mp;
	
	@Override
	public String getHtmlProperty() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getHtmlProperty());
		// A styleClass replaces the appleSelect default; onchange and multiple appear only when
		// they are set.
		sb.append(styleClass!= null ? " class=\""+styleClass+"\"" : " class=\"appleSelect\"");
		sb.append(onChange!= null ? " onchange=\""+onChange+"\"" : "");
		sb.append(multiple!= null ? " multiple=\""+multiple+"\"" : "");
		return sb.toString();
	}
	
	
	public String getOnChange() {
		return onChange;
	}
	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}
	public boolean isAjax() {
		return ajax;
	}
	public void setAjax(boolean ajax) {
		this.ajax = ajax;
	}


	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	@Override
	public void release() {
		// Only mp and onChange are cleared here, so multiple and ajax keep their values when the
		// instance is reused.
		mp=null;
		onChange=null;
		super.release();
	}
	
}

/*
 * Checks that a TableTag is nested in a form tag and resolves its value into the Page to render.
 * The form's action becomes the table URL. A String value is looked up as an attribute in any
 * scope and a Page is used as is; anything else, including a lookup that finds no Page, gives back
 * an empty Page.
 */
package com.ixletia.web.tag.table;

import com.ixletia.exception.AppleRuntimeException;
import com.ixletia.page.Page;
import com.ixletia.web.tag.form.FormTag;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableValidator {
	
	private Logger logger = LoggerFactory.getLogger(TableValidator.class);
	
	public Page check(TableTag table) throws AppleRuntimeException{
		FormTag form = table.getParent() instanceof FormTag ? (FormTag) table.getParent() : null;
		if (form == null) {
			throw new AppleRuntimeException("TableTag必须包含在<ap:form/>内,如不需要,请考虑使用ListTag");
		}
		// A missing action is only logged; the table URL is then null.
		if(form.getAction() == null){
			logger.error("Form未设置action,请设置");
		}
		table.setUrl(form.getAction());
		Object target = table.getValue();
		Page page = new Page();
		if (target == null) {
			logger.info("TableTag的value为空");
		} else {
			Object convertPage = null;
			if (target instanceof String) {
				convertPage = table.getPageContext().findAttribute(
						(String) target);
			} else if (target instanceof Page) {
				convertPage = target;
			} else {
				logger.info("TableTag无法将" + target + "转化成Page类型,请检查request.setAttribute()");
				return page;
			}
			if (!(convertPage instanceof Page)) {
				logger.info(target + "为空或不是Page类型,请检查request.setAttribute()");
				return page;
			}
			page = (Page) convertPage;
			// A null result is replaced by an empty list so the table's iterator has something to
			// walk.
			if (page.getResult() == null) {
				page.setResult(Collections.EMPTY_LIST);
				logger.info("TableTag填充类型Page的result为空");
			}
		}
		return page;
	}
}

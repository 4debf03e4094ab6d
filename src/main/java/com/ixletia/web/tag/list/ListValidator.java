/*
 * Turns a list tag's value into a Page that is never null. The value may be a Page itself or the
 * name of a scoped attribute that holds one. Every unusable input is logged and replaced with an
 * empty Page.
 */
package com.ixletia.web.tag.list;

import com.ixletia.exception.AppleRuntimeException;
import com.ixletia.page.Page;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对list标签进行验证
 *
 */
public class ListValidator{

	
	private Logger logger = LoggerFactory.getLogger(ListValidator.class);

	@SuppressWarnings("unchecked")
	public Page check(ListTag list) throws AppleRuntimeException {
		// The value may be an attribute name (String) or a Page object. Other types fall through
		// to the empty-Page branch.
		Object target = list.getValue();
		Page page = new Page();

		if (target == null) {
			logger.info("TableTag的value为空");
		} else {
			Object convertPage = null;
			if (target instanceof String) {
				// findAttribute searches the page, request, session and application scopes in
				// turn, and gives null when none has the name.
				convertPage=list.getPageContext().findAttribute((String)target);
			} else if (target instanceof Page) {
				convertPage = target;
			} else {
				logger.info("TableTag无法将" + target + "转化成Page类型,请检查request.setAttribute()");
				// An unsupported value type gives a new Page, not an exception.
				return page;
			}

			// This also catches a missing attribute, since null fails the instanceof test.
			if (!(convertPage instanceof Page)) {
				logger.info(target + "为空或不是Page类型,请检查request.setAttribute()");
				return page;
			}

			page = (Page) convertPage;
			// A null result is replaced with an empty list so callers can iterate it without a
			// null check.
			if (page.getResult() == null) {
				page.setResult(Collections.emptyList());
				logger.info("TableTag填充类型Page的result为空");
			}

		}
		return page;
	}

}

/*
 * Renders an English big-number pager for the Page built by PagerTag.doStartTag, so doStartTag
 * must run first. It also includes a JUnit method that drives both tag phases against a mock page
 * context.
 */
package com.ixletia.web.tag.page;

import com.ixletia.page.PageRender;
import com.ixletia.page.PageRenderFactory;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mock.web.MockPageContext;

public class BigNumberEnPagerTag extends PagerTag {
	Logger logger = LoggerFactory.getLogger(BigNumberEnPagerTag.class);

	@Override
	public int doEndTag() throws JspException {

		// page comes from doStartTag; the factory is given an empty string as its first argument.
		PageRenderFactory factory = new PageRenderFactory("", page) ;
		PageRender render = factory
				.getPageRender(PageRenderFactory.PAGER_NUMBER_BIG_RENDER_EN);

		try {
			// All pager markup is written at end tag; the parent's start tag only builds the Page.
			pageContext.getOut().print(render.render());
		} catch (IOException e) {
			// A failed write is logged with only its message, and the parent's end-tag result is
			// still returned.
			logger.error("分页标签显示错误" + e.getMessage());
		}
		return super.doEndTag();
	}

	/**
	 * The test sets page 1, 24 total, a url and a query string, then calls doStartTag before
	 * doEndTag as the Page requires.
	 */
	@Test
	public void testPage() throws JspException {
		BigNumberEnPagerTag n = new BigNumberEnPagerTag();
		n.setPageContext(new MockPageContext());
		n.setPageNo(1);
		n.setTotal(24);
		n.setUrl("ll.action");
		n.setParams("?name=3");
		n.doStartTag();
		n.doEndTag();
	}

}

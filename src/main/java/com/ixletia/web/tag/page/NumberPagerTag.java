/*
 * Prints a numbered pager at end tag for the Page that PagerTag.doStartTag built from the
 * attributes. A JUnit method inside exercises both phases on a mock page context.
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

/**
 * 数字分页
 * 
 *
 */
public class NumberPagerTag extends PagerTag {
	Logger logger = LoggerFactory.getLogger(NumberPagerTag.class);

	@Override
	public int doEndTag() throws JspException {
		PageRenderFactory factory = new PageRenderFactory("", page) ;
		// The PAGER_NUMBER_RENDER style picks plain numbering, unlike the big-number variants.
		PageRender render = factory
				.getPageRender(PageRenderFactory.PAGER_NUMBER_RENDER);

		try {
			pageContext.getOut().print(render.render());
		} catch (IOException e) {
			// Logged and swallowed, so a failed pager leaves the page otherwise intact.
			logger.error("分页标签显示错误" + e.getMessage());
		}
		// The end-tag result comes from TagSupport through PagerTag.
		return super.doEndTag();
	}

	/**
	 * The same 24-item, page-1 scenario as the other pagers, run through the normal start-then-end
	 * order.
	 */
	@Test
	public void testPage() throws JspException {
		NumberPagerTag n = new NumberPagerTag();
		n.setPageContext(new MockPageContext());
		n.setPageNo(1);
		n.setTotal(24);
		n.setUrl("ll.action");
		n.setParams("?name=3");
		n.doStartTag();
		n.doEndTag();
	}

}

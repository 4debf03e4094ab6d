/*
 * Runs HttpSessionFilter on the login URL and another URL, and checks that each request reaches
 * the chain with the same request and response objects.
 */
package com.ixletia.web.filter;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class HttpSessionFilterTest {

	@Test
	public void everyRequestPassesDownTheChain() throws Exception {
		HttpSessionFilter filter = new HttpSessionFilter();
		filter.setLoginURL("/login.ht");
		for (String uri : new String[] { "/login.ht", "/user/list.ht" }) {
			// Requests carry no session; the context path is set so the filter can compare the URI
			// with the login URL.
			MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app" + uri);
			request.setContextPath("/app");
			MockHttpServletResponse response = new MockHttpServletResponse();
			MockFilterChain chain = new MockFilterChain();
			filter.doFilter(request, response, chain);
			assertSame(request, chain.getRequest());
			assertSame(response, chain.getResponse());
		}
	}
}

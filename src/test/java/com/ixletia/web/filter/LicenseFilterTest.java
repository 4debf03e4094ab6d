/*
 * Calls LicenseFilter with no license available and expects FileNotFoundException with the
 * not-licensed message. The chain must never be called.
 */
package com.ixletia.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class LicenseFilterTest {

	@Test
	public void refusesWithoutLicense() throws Exception {
		MockFilterChain chain = new MockFilterChain();
		try {
			new LicenseFilter().doFilter(new MockHttpServletRequest("GET", "/user/list.ht"), new MockHttpServletResponse(), chain);
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("未找到证书，软件未授权", e.getMessage());
		}
		// The chain holds no request, so the filter stopped before passing the call on.
		assertNull(chain.getRequest());
	}
}

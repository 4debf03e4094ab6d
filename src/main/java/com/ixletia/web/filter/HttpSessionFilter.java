/*
 * Removes the scheme, host and context path from the request URL and compares what remains with
 * loginURL. For any other path, getSession(false) only looks up an existing session and never
 * creates one. Every request then continues down the chain.
 */
package com.ixletia.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.filter.GenericFilterBean;

public class HttpSessionFilter extends GenericFilterBean {
	private String loginURL;

	public void setLoginURL(String loginURL) {
		this.loginURL = loginURL;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest hsr = (HttpServletRequest) request;
		String path = hsr.getRequestURL().toString();
		path = path.substring(path.indexOf(hsr.getContextPath(), 7) + hsr.getContextPath().length());
		if (!path.equals(loginURL)) {
			hsr.getSession(false);
			chain.doFilter(request, response);
			return;
		}
		chain.doFilter(request, response);
	}
}

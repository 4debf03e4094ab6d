/*
 * Response wrapper that overrides nothing, so every call goes through HttpServletResponseWrapper
 * to the wrapped response.
 */
package com.ixletia.web.filter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 包装响应，经它写出的内容与随后页面的输出依次到达客户端
 */
public class JspWriterResponseWrapper extends HttpServletResponseWrapper {

	public JspWriterResponseWrapper(HttpServletResponse response) {
		super(response);
	}
}

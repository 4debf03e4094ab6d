/*
 * Sets the Content-Disposition header so that a response downloads as an attachment under a
 * URL-encoded UTF-8 file name.
 */
package com.ixletia.utils.web;

import com.ixletia.exception.AppleRuntimeException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * Servlet辅助类
 */
public class ServletUtils {

	/**
	 * 设置文件下载的Header，非ASCII文件名按UTF-8编码
	 */
	public static void setFileDownloadHeader(HttpServletResponse response, String fileName) {
		try {
			// URLEncoder writes spaces as +, which would stay a literal + in the saved name, so
			// they are changed to %20. For example, a b.xls becomes a%20b.xls.
			String encoded = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + encoded + "\"");
		} catch (UnsupportedEncodingException e) {
			throw new AppleRuntimeException("文件名编码失败:" + fileName, e);
		}
	}
}

package com.ixletia.utils.web;

/**
 * HTML常用工具类
 *
 */
public class HtmlUtils {
	
}

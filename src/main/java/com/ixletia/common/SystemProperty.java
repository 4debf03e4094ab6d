/*
 * Holds framework-wide settings as public static fields that any code can read or reassign at run
 * time; every field has a default except WEB_ROOT, which stays null until assigned.
 */
package com.ixletia.common;

public class SystemProperty {
	
	/**
	 * 分页大小
	 */
	public static int APPLE_PAGE_SIZE=10;
	/**
	 * 中间显示页数
	 */
	public static int APPLE_PAGE_SHOWSIZE=10;
	
	/**
	 * 根据获取节点
	 */
	public static String APPLE_ACL_TOPLEVEL="0";
	
	/**
	 * 管理员角色
	 */
	public static String APPLE_ACL_ADMIN="All";
	
	/**
	 * appleframe本身数据库类型，要获取正确参照DialectFactory中定义的字符串。
	 */
	public static String APPLE_DATABASE="mysql";
	
	/**
	 * 错误的提示信息。
	 */
	public static String APPLE_ERROR="debug";
	
	/**
	 * 项目根目录。
	 */
	public static String WEB_ROOT;
	

}

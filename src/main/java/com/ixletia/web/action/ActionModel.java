/*
 * Carries the outcome of an action to the shared result pages, which read it from the request
 * attribute model: a display name, the entity id, any extra return text and the action for the
 * info link.
 */
package com.ixletia.web.action;

/**
 * 操作结果信息，通用页面(/common/*.jsp)以request属性model读取
 */
public class ActionModel {

	/**
	 * 显示名称
	 */
	private String name;

	/**
	 * 实体主键
	 */
	private Object id;

	/**
	 * 自定义返回信息
	 */
	private String params;

	/**
	 * 信息页面链接的Action
	 */
	private String infoAction;

	/**
	 * The overloaded constructors fill the leading fields in order. Any field that is not passed
	 * stays null, and infoAction is only ever set through its setter.
	 */
	public ActionModel() {
	}

	public ActionModel(String name) {
		this.name = name;
	}

	public ActionModel(String name, Object id) {
		this.name = name;
		this.id = id;
	}

	public ActionModel(String name, Object id, String params) {
		this.name = name;
		this.id = id;
		this.params = params;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getInfoAction() {
		return infoAction;
	}

	public void setInfoAction(String infoAction) {
		this.infoAction = infoAction;
	}
}

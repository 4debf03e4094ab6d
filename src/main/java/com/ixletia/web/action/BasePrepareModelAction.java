/*
 * Adds the Struts Preparable hooks to the CRUD base. prepareAdd, prepareView, prepareEdit and
 * prepareSave all call the subclass's prepareModel, so the model can be set up before add, view,
 * edit or save runs. The generic prepare does nothing.
 */
package com.ixletia.web.action;

import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * struts通用Action父类
 * 可以直接继承BasePrepareModelAction来快速完成CRUD功能
 * 主要包含ModelDriven<T>也就是struts提供的实体简化参数传值
 * 功能：struts2动态页面传输指定class类型参数
 */
public abstract class BasePrepareModelAction<T> extends BaseCRUDAction<T> implements ModelDriven<T>, Preparable {
	
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	public void prepare() throws Exception {
	}

	public void prepareAdd() throws Exception{
		prepareModel();
	}
	
	public void prepareView()  throws Exception {
		prepareModel();
	}
	
	public void prepareEdit()  throws Exception {
		prepareModel();
	}
	
	public void prepareSave()  throws Exception {
		prepareModel();
	}
	
	/**
	 * 实体初始化
	 */
	protected abstract void prepareModel() throws Exception;

}

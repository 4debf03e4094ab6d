/*
 * Abstract AjaxAction base that copies EasyUI paging parameters from the request into a PageQuery.
 * page sets the page number, rows sets the page size, and sort with order sets the ordering. Each
 * setting applies only if its parameter is present.
 */
package com.ixletia.ui.easyui;

import com.ixletia.page.PageQuery;
import com.ixletia.page.impl.query.DefaultQueryImpl;
import com.ixletia.web.action.AjaxAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 此类为对easyui框架的extends支持<br>
 * 仅限围绕easyui框架做功能扩充处理!
 * 
 */

public abstract class EasyUIAction<T> extends AjaxAction {

	private static final long serialVersionUID = 4511599326354833475L;
	protected Logger logger = LoggerFactory.getLogger(getClass());
	protected abstract void prepareModel() throws Exception;
	protected void setEasuUIQuery(PageQuery pq){
		if (isExit("page")) {
			pq.setPageNo(getInt("page"));
		}
		// Applied only when both are present. They are joined as the sort field, a space and the
		// direction, for example "name desc", then passed through checkField.
		if (isExit("order") && isExit("sort")) {
			pq.setOrder(checkField(getString("sort")+" " + getString("order")));
		}

		if (isExit("rows")) {
			pq.setPageSize(getInt("rows"));
		}
	}
	
	@Override
	protected PageQuery getEasyUIQuery(String entity) {
		// Query bound to the given entity, filled from the request parameters.
		DefaultQueryImpl psq=new DefaultQueryImpl(entity);
		this.setEasuUIQuery(psq);
		return psq;
	}

	@Override
	protected PageQuery getEasyUIQuery() {
		DefaultQueryImpl psq=new DefaultQueryImpl();
		this.setEasuUIQuery(psq);
		return psq;
	}

}

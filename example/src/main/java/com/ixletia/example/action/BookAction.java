/*
 * Lists books for the example page, two to a page. It runs one HQL query through the DAO bean
 * taken from the Spring context and loads every match. It then cuts the current page out of that
 * full list in memory and puts the resulting Page in the request as page.
 */
package com.ixletia.example.action;

import com.ixletia.example.entity.Book;
import com.ixletia.orm.hibernate.GenericDao;
import com.ixletia.page.Page;
import com.ixletia.page.impl.query.DefaultQueryImpl;
import com.ixletia.web.action.BaseCRUDAction;

import java.util.List;

/**
 * 示例：book.ht 列出图书，每页两条
 */
public class BookAction extends BaseCRUDAction<Book> {
	private static final long serialVersionUID = 1L;

	@Override
	public String list() throws Exception {
		GenericDao dao = (GenericDao) getBean("genericDao");
		DefaultQueryImpl query = getQuery("from Book");
		List<?> books = dao.find(query.getQuery(), query.getParamValues().toArray());
		Page page = new Page();
		page.setPageNo(query.getPageNo());
		page.setPageSize(2);
		page.setTotal(books.size());
		// The start index is clamped to the list size, so a page past the end gives an empty
		// sublist. For example, with 5 books on page 3, from is min(4, 5) = 4 and the end is
		// min(6, 5) = 5, which leaves one book.
		int from = Math.min((page.getPageNo() - 1) * page.getPageSize(), books.size());
		page.setResult(books.subList(from, Math.min(from + page.getPageSize(), books.size())));
		page.setRequest(getRequest());
		setAttribute("page", page);
		return SUCCESS;
	}
}

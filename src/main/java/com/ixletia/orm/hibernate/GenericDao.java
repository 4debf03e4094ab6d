/*
 * DAO built on Spring's HibernateTemplate, whose session factory is injected through
 * HibernateDaoSupport. Its find method runs HQL and binds values to the ? placeholders in order.
 */
package com.ixletia.orm.hibernate;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 通用Hibernate DAO，sessionFactory按HibernateDaoSupport方式注入
 */
public class GenericDao extends HibernateDaoSupport {

	/**
	 * 按HQL查询，values依次对应?参数
	 */
	@SuppressWarnings("rawtypes")
	public List find(String hql, Object... values) {
		return getHibernateTemplate().find(hql, values);
	}
}

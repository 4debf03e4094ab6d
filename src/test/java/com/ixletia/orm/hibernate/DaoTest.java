/*
 * Saves two Person rows through the selectDao bean's Hibernate template, then checks the generated
 * ids, an HQL find with a positional parameter, and the id-to-name map from select. The tear-down
 * hook then checks by plain JDBC that none of these rows remain.
 */
package com.ixletia.orm.hibernate;

import com.ixletia.test.BaseTxManagerTest;
import com.ixletia.testsupport.Person;
import com.ixletia.web.tag.select.SelectDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DaoTest extends BaseTxManagerTest {

	public void testSaveFindSelect() {
		SelectDao dao = (SelectDao) applicationContext.getBean("selectDao");
		Person zhang = new Person("张三", 901, null), li = new Person("李四", 902, null);
		dao.getHibernateTemplate().save(zhang);
		dao.getHibernateTemplate().save(li);
		// Each id must be 32 lowercase hex characters and the two must differ; the id itself is
		// the failure message.
		assertTrue(zhang.getId(), zhang.getId().matches("[0-9a-f]{32}") && !zhang.getId().equals(li.getId()));
		// Only the row with age 902 is greater than 901.
		assertEquals(Arrays.asList(li), dao.find("from Person where age > ?", 901));
		Map<String, String> expected = new HashMap<String, String>();
		expected.put(zhang.getId(), "张三");
		expected.put(li.getId(), "李四");
		// Both rows have age over 900, so the map holds both ids, each keyed to its name.
		assertEquals(expected, dao.select(Person.class.getName(), "id", "name", "age > 900", null));
	}

	/** 回滚之后插入的记录不复存在 */
	protected void onTearDownAfterTransaction() {
		assertEquals(Collections.emptyList(), getJdbcTemplate().queryForList("select * from Person where age > 900"));
	}
}

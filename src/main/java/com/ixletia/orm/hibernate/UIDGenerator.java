/*
 * Hibernate identifier generator that returns a random UUID with its hyphens removed. Each id is
 * therefore a string of 32 lowercase hexadecimal characters.
 */
package com.ixletia.orm.hibernate;

import java.io.Serializable;
import java.util.UUID;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * 32位uid生成器(去掉横线的UUID)，IdEntity使用
 */
public class UIDGenerator implements IdentifierGenerator {

	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return UUID.randomUUID().toString().replace("-", "");
	}
}

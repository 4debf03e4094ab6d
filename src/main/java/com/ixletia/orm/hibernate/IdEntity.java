/*
 * Mapped superclass that gives each subclassing entity a String primary key, generated on persist
 * by the UIDGenerator strategy; the annotations sit on the getter, so Hibernate uses property
 * access.
 */
package com.ixletia.orm.hibernate;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * 定义适用于appleframe提供的uid生成方式。
 */
@MappedSuperclass
public abstract class IdEntity {

	public String id;

	@Id
	@GeneratedValue(generator = "UIDGenerator")
	@GenericGenerator(name = "UIDGenerator", strategy = "com.ixletia.orm.hibernate.UIDGenerator")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

/*
 * JPA entity used as test data, with name, age and birthday fields on top of the id it inherits
 * from IdEntity.
 */
package com.ixletia.testsupport;

import com.ixletia.orm.hibernate.IdEntity;

import java.util.Date;

import javax.persistence.Entity;

@Entity
public class Person extends IdEntity {
	private String name;
	private Integer age;
	private Date birthday;

	/**
	 * Hibernate creates entities through a no-argument constructor.
	 */
	public Person() {
	}

	public Person(String name, Integer age, Date birthday) {
		this.name = name;
		this.age = age;
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
}

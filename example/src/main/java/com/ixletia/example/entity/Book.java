/*
 * Persistent book record with a title, an author and a publication date, extending IdEntity. Its
 * plain getters and setters are the properties that Hibernate and the pages read and fill.
 */
package com.ixletia.example.entity;

import com.ixletia.orm.hibernate.IdEntity;

import java.util.Date;

import javax.persistence.Entity;

@Entity
public class Book extends IdEntity {
	private String title;
	private String author;
	private Date published;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getPublished() {
		return published;
	}

	public void setPublished(Date published) {
		this.published = published;
	}
}

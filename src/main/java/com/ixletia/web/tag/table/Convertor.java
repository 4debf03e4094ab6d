/*
 * Contract that a ColumnTag convertor class must implement to map one object to another.
 */
package com.ixletia.web.tag.table;

public interface Convertor {
	public Object convert(Object obj);
}

/*
 * PageQuery subtype that declares no members of its own.
 */
package com.ixletia.page.impl.query;

import com.ixletia.page.PageQuery;

public class SqlQueryImpl extends PageQuery {
}

package com.ixletia.web.tag.table.report;

import java.io.IOException;

/**
 * 报表接口
 *
 */
public interface Report {
	 /** 导出  
	 * @throws IOException */
	void export() throws IOException;
}

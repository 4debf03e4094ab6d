package com.ixletia.web.tag.table.report;

/**
 * 报表工厂，创造对应的报表实例对象实例
 *
 */
public class ReportProvider {
	/**
	 * 获得报表的类型实例
	 * @param fileType
	 * @return
	 */
	public static Report getReport(int fileType){
		return new ExcelReportImpl();
	}
}

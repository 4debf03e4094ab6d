/*
 * Loads the rows of an .xls sheet into a database table through JdbcTemplate and returns a summary
 * of successes and the numbers of failed rows. Each row inserts when its primary key is absent and
 * updates when the key exists. The SQL text is built by concatenation with ? placeholders. The
 * column list comes from matching the sheet headers against the table metadata; it is resolved on
 * the first row that gets that far and reused for later rows.
 */
package com.ixletia.utils.excel;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;

public class ExcelImportor {

	private Logger logger = LoggerFactory.getLogger(ExcelImportor.class);
	
	/**
	 * 查询主键是否存在
	 * @param table
	 * @return
	 */
	public String getSqlExit(String key, String table){
		// For key id and table t this gives select count(id) from t where id = ?, and a count
		// above zero selects the update path.
		return "select count("+key+") from "+table+" where "+key+" = ?";
	}
	
	/**
	 * 生成插入的sql
	 * @param table
	 * @param columns
	 * @return
	 */
	public String getSqlInsert(String table, List<String> columns){
		String fields = "";
		String values = "";
		for(String column:columns){
			fields += ","+column;
			values += ","+"?";
		}
		// Strips the leading comma: columns a and b give fields a,b and values ?,?; an empty list
		// gives insert into t() values().
		fields = fields.length()==0?"":fields.substring(1);
		values = values.length()==0?"":values.substring(1);
		return "insert into "+table+"("+fields+")"+" values("+values+")";
	}
	
	/**
	 * 生成需要更新的sql
	 * @param table
	 * @param key
	 * @param columns
	 * @return
	 */
	public String getSqlUpdate(String table, Object key, List<String> columns){
		String fields = "";
		for(String column:columns){
			fields += ","+column+" = ?";
		}
		fields = fields.length()==0?"":fields.substring(1);
		// The key placeholder comes after every set placeholder, so callers must bind the key
		// value last.
		return "update "+table+" set "+fields+" where "+key+" = ?";
	}
	
	/**
	 * 将表头对应到表中实际存在的字段名
	 * @param jdbcTemplate
	 * @param table
	 * @param head
	 * @return
	 */
	private List<String> getTableColumns(JdbcTemplate jdbcTemplate, String table, List<String> head){
		// The where 1=0 query returns no rows but still exposes result set metadata, which yields
		// the table's column names.
		String[] names = jdbcTemplate.query("select * from "+table+" where 1=0", new ResultSetExtractor<String[]>(){
			public String[] extractData(ResultSet rs) throws SQLException {
				String[] names = new String[rs.getMetaData().getColumnCount()];
				for(int i = 0; i < names.length; i++) names[i] = rs.getMetaData().getColumnName(i+1);
				return names;
			}
		});
		List<String> columns = new ArrayList<String>();
		for(String title : head){
			String column = null;
			for(String name : names){
				// Matching ignores case and trims the header, and the table's own spelling is
				// kept, so header " NAME " maps to column name.
				if(title != null && name != null && name.equalsIgnoreCase(title.trim())){
					column = name;
					break;
				}
			}
			// Any header without a column aborts the lookup; in importExl this is caught for each
			// row, counting that row as failed while columns stays null and the lookup is retried
			// on the next row.
			if(column == null){
				throw new IllegalArgumentException("表"+table+"中不存在字段"+title);
			}
			columns.add(column);
		}
		return columns;
	}
	
	public String importExl(InputStream in, int sheetNum, JdbcTemplate jdbcTemplate, String table, String primaryKey){
		logger.info("正在导入{}数据...",table);
		String failedRows = "";
		ExcelSheet sheet = ExcelUtils.readExl(in, sheetNum);
		int iSuccess = 0,iFailed = 0;
		int i = 0;
		List<String> columns = null;
		for(Map<String, Object> row : sheet.getRows()){
			i ++;
			String sql = getSqlExit(primaryKey, table);
			// The key value is found by the header text exactly as given in primaryKey, without
			// the trimming and case folding used for columns.
			Object id = row.get(primaryKey);	
			List<Object> values = new ArrayList<Object>();
			// Values follow header order, which matches the columns order because getTableColumns
			// maps headers to columns one for one.
			for(String title : sheet.getHead()){
				values.add(row.get(title));
			}
			try {
				if(columns == null) columns = getTableColumns(jdbcTemplate, table, sheet.getHead());
				int count = jdbcTemplate.queryForInt(sql, new Object[]{id});
				if(count>0){
					//需要更新
					sql = getSqlUpdate(table, primaryKey, columns);
					System.out.println(sql);
					// The id is appended after the column values to bind the where placeholder of
					// the update.
					values.add(id);
					jdbcTemplate.update(sql, values.toArray());
				}else{
					//需要插入
					sql = getSqlInsert(table, columns);
					System.out.println(sql);
					jdbcTemplate.update(sql, values.toArray());
				}
				iSuccess ++;
			} catch (Exception e) {
				iFailed ++;
				// i counts data rows from 1, not sheet row numbers, so failures on the second and
				// fifth data rows give "2,5".
				failedRows += ","+ i;
				logger.info("导入失败{},失败原因{}",values,e.getMessage());
			}
		}
		failedRows = failedRows.length()>0?failedRows.substring(1):failedRows;
		String msg = "本次成功导入" +iSuccess+ "条记录,导入失败"+iFailed+"条记录(" +failedRows+")";
		logger.info(msg);
		return msg;
	}
	/**
	 * 
	 * @param in
	 * @param sheetNum
	 * @param headRowNum 表头行数
	 * @param jdbcTemplate
	 * @param table
	 * @param primaryKey
	 * @return
	 */
	public String importExl(InputStream in, int sheetNum, int headRowNum, JdbcTemplate jdbcTemplate, String table, String primaryKey){
		logger.info("正在导入{}数据...",table);
		String failedRows = "";
		// Reads the sheet after skipping headRowNum rows ahead of the header; the rest of the flow
		// repeats the other overload.
		ExcelSheet sheet = ExcelUtils.readExl(in, sheetNum, headRowNum);
		int iSuccess = 0,iFailed = 0;
		int i = 0;
		List<String> columns = null;
		for(Map<String, Object> row : sheet.getRows()){
			i ++;
			String sql = getSqlExit(primaryKey, table);
			Object id = row.get(primaryKey);	
			List<Object> values = new ArrayList<Object>();
			for(String title : sheet.getHead()){
				values.add(row.get(title));
			}
			try {
				if(columns == null) columns = getTableColumns(jdbcTemplate, table, sheet.getHead());
				int count = jdbcTemplate.queryForInt(sql, new Object[]{id});
				if(count>0){
					//需要更新
					sql = getSqlUpdate(table, primaryKey, columns);
					// Appended last to fill the key placeholder that getSqlUpdate puts after the
					// set list.
					values.add(id);
					System.out.println(sql);
					jdbcTemplate.update(sql, values.toArray());
					
				}else{
					//需要插入
					sql = getSqlInsert(table, columns);
					System.out.println(sql);						
					jdbcTemplate.update(sql, values.toArray());
				}
				iSuccess ++;
			} catch (Exception e) {
				iFailed ++;
				failedRows += ","+ i;
				logger.info("导入失败{},失败原因{}",values,e.getMessage());
			}
		}
		// Drops the leading comma; with no failures the list stays empty and the message ends in
		// "()".
		failedRows = failedRows.length()>0?failedRows.substring(1):failedRows;
		String msg = "本次成功导入" +iSuccess+ "条记录,导入失败"+iFailed+"条记录(" +failedRows+")";
		logger.info(msg);
		return msg;
	}
}

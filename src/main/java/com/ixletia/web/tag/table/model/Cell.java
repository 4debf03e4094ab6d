package com.ixletia.web.tag.table.model;

import com.ixletia.utils.date.DateUtils;
import com.ixletia.utils.reflect.LookupUtils;
import com.ixletia.web.html.Element;
import com.ixletia.web.html.HtmlGenerator;
import com.ixletia.web.tag.table.Convertor;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Table(Table)中Cell的Model对象，用在内容的取值，生成，隐藏显示等特定功能
 *
 */
public class Cell {
	Logger logger = Logger.getLogger(Cell.class);

	/**
	 * Cell的文本HTML内容
	 */
	private String text;
	
	/**
	 * Cell中的属性：Cell所在的行Row
	 */
	private Row row;
	/**
	 * Cell中的属性：Cell所在的列Column
	 */
	private Column column;

	/**
	 * 显示Cell内容
	 * @param text
	 */
	public Cell(String text) {
		this.text = text;
	}

	/**
	 * If no text is given, it will get the value of this cell automatically
	 * 初始化Cell，普通赋值
	 * @param row  Cell所在的行Row
	 * @param column Cell所在的列Column
	 */
	public Cell(Row row, Column column) {
		this.row = row;
		this.column = column;
	}

	/**
	 * 初始化Cell，普通赋值
	 * @param row Cell所在的行Row
	 * @param column Cell所在的列Column
	 * @param text Cell的文本HTML内容
	 */
	public Cell(Row row, Column column, String text) {
		this.row = row;
		this.column = column;
		this.text = text;
	}
	
	/**
	 * 生成HTML，显示表格内容，默认为<td></td>的标准的HTML
	 * 1.若text与所在列都为空，直接返回空字符串
	 * 2.若text的内容不为空，且所在列为空时，直接以text填充<td>
	 * 3.若text内容为空，且所在列不为空，就从行对象中取值作为text
	 * 4.若所在列是隐藏列，就在返回HTML的<td>中设置style样式display属性为none
	 * 5.完成HTML的内容填充<td>text</td>，并返回生成的字符串
	 * @return HTML的代码字符串
	 */
	public String show(){
		HtmlGenerator html=new HtmlGenerator();
		Element e=html.createElement("td");
		
		if(text==null&&column==null){
			return "";
		}
		if(text!=null&&column==null){
			
		}else if(text==null&&column!=null){
			text=column.getConvertorImpl()!=null?getValue():escapeHtml(getValue());
			if(column.isHidden()){
				e.style("display","none");
			}
		}else{
			if(column.isHidden()){
				e.style("display","none");
			}
		}
		
		e.body(text);
		return html.toString();
	}
	
	/**
	 * 1.获得本Cell所在行的值对象
	 * 2.若此值对象为null，直接返回""表示不显示
	 * 3.通过工具类取出JavaBean中此列对应属性的值
	 * 4.对取出的值进行Convertor转换处理
	 * 5.对Date类型的值进行格式化处理
	 * 6.若最终值为空，返回空字符串；否则通过toString()返回
	 * @return 最终获取到的JavaBean的值，并将此值转换为String形式返回；
	 */
	public String getValue() {
		Object vo = row.getVo();
		if (vo == null) {
			return "";
		}
		Object value = null;
		try {
			value = LookupUtils.getBeanProperty(vo, column.getName());
			value=dealConvertor(value);
			value=dealDate(value);
		} catch (Exception e) {
			logger.error("Cell处理异常",e);
		}
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 对Cell的值进行转换处理
	 * 若列设置了转换器Convertor，就用其转换取出的值；否则，直接返回取出的值
	 * @param value 从JavaBean中取出的值
	 * @return 转换后的值
	 */
	public Object dealConvertor(Object value){
		if(column.getConvertorImpl()!=null){
			Convertor convertor=(Convertor)column.getConvertorImpl();
			return convertor.convert(value);
		}
		return value;
	}

	/**
	 * 对Date类型的值特殊处理
	 * 若值为java.util.Date，就以Table Tag的时间格式将其格式化为字符串
	 * @param value 从JavaBean中取出的值
	 * @return 处理后的值
	 */
	public Object dealDate(Object value){
		if(value instanceof Date){
			value = DateUtils.toString((Date)value,row.getBody().getTable().getDateFormat());
		}
		return value;
	}
	
	/**
	 * 返回Cell的文本内容
	 * @return <td></td>（标准HTML）里的文本内容
	 */
	public String getText() {
		return text;
	}

	/**
	 * 设置Cell类属性text中的值。也就是设置Cell的内容字符
	 * @param text 文本字符内容
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 返回Cell所在的行Row
	 * @return
	 */
	public Row getRow() {
		return row;
	}

	/**
	 * 设置Cell所在的行Row
	 * @param row 对象引用
	 */
	public void setRow(Row row) {
		this.row = row;
	}

	/**
	 * 返回Cell所在的列Column
	 * @return
	 */
	public Column getColumn() {
		return column;
	}

	/**
	 * 设置Cell所在的列Column
	 * @param column 对象引用
	 */
	public void setColumn(Column column) {
		this.column = column;
	}

	

}

/*
 * Reads a properties file and copies ixletia.DataBase and ixletia.Error into static SystemProperty
 * fields, so they become process-wide settings. A key that is missing leaves its field unchanged.
 */
package com.ixletia.web.context;

import com.ixletia.common.SystemProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ContextConfigurer {
	
	public static Logger logger = Logger.getLogger(ContextConfigurer.class);
	
	/** 加载配置文件 初始化类 */
	public static void initContext(File file) throws FileNotFoundException, IOException {
		Properties props = new Properties();
		// The stream is closed in finally even when load fails. The IOException still reaches the
		// caller.
		FileInputStream in = new FileInputStream(file);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		
		String database = props.getProperty("ixletia.DataBase");
		String error = props.getProperty("ixletia.Error");
		/** 一些重要的配置 放在静态SystemProperty里面 */
		if (database != null) {
			logger.info("正在设置appleframe数据库");
			SystemProperty.APPLE_DATABASE = database;
		}
		if (error != null) {
			logger.info("正在设置appleframec错误输出级别");
			SystemProperty.APPLE_ERROR = error;
		}
	} 
}

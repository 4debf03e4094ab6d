/*
 * At web-app startup, this class resolves the ixletiaConfigLocation init parameter to a file and
 * passes it to ContextConfigurer.initContext, so SystemProperty is filled before requests are
 * served. A missing parameter is only logged. A location that cannot be found or read is rethrown
 * as IllegalArgumentException. Shutdown only writes a log line.
 */
package com.ixletia.web.context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.util.ResourceUtils;
import org.springframework.util.SystemPropertyUtils;
import org.springframework.web.util.WebUtils;

/** 初始化监听器 */
public class ContextLoaderListener implements ServletContextListener {
	public void contextInitialized(ServletContextEvent event) {
		ServletContext servletContext = event.getServletContext();
		// 取应用根路径的最后一段作为项目名称（结果未被使用）
		try {
			String projectName = servletContext.getResource("/").toString();
			// Example: a root URL ending "/webapps/app/" first loses its trailing slash, then
			// keeps "/app". The leading slash stays because substring starts at lastIndexOf.
			projectName = projectName.substring(0, projectName.length() - 1);
			projectName = projectName.substring(projectName.lastIndexOf("/"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// 解析配置路径：非URL时先替换占位符再转换为应用内的真实路径
		String contextConfig = servletContext.getInitParameter("ixletiaConfigLocation");
		if (contextConfig != null) {
			try {
				// Only plain paths are turned into real paths under the web-app root. Values that
				// ResourceUtils treats as URLs, including the "classpath:" prefix, skip this
				// block.
				if (!ResourceUtils.isUrl(contextConfig)) {
					contextConfig = SystemPropertyUtils.resolvePlaceholders(contextConfig);
					contextConfig = WebUtils.getRealPath(servletContext, contextConfig);
				}
				// URL-style values skip the block above, so this is where their ${...}
				// placeholders get resolved.
				String locationToLoad = SystemPropertyUtils.resolvePlaceholders(contextConfig);
				File file = ResourceUtils.getFile(locationToLoad);
				// A location that resolves to a file that does not exist is skipped without error,
				// and SystemProperty keeps its prior values.
				if (file.exists()) {
					servletContext.log("Initializing IxleTia root ixletiaConfigLocation");
					ContextConfigurer.initContext(file);
				}
			} catch (FileNotFoundException e) {
				throw new IllegalArgumentException("Can not find ixletiaConfigLocation");
			} catch (IOException e) {
				throw new IllegalArgumentException("Failed Read ixletiaConfigLocation");
			}
		} else {
			servletContext.log("Can not find ixletiaConfigLocation");
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		ServletContext servletContext = event.getServletContext();
		servletContext.log("Destroying ixletiaConfigLocation...");
	}
}

/*
 * Starts ContextLoaderListener on a mock servlet context whose ixletiaConfigLocation points at a
 * properties file, then reads the static SystemProperty fields it fills. A missing file leaves
 * them as they were. The fields are global, so they are saved and put back after each test.
 */
package com.ixletia.web.context;

import static org.junit.Assert.assertEquals;

import com.ixletia.common.SystemProperty;

import javax.servlet.ServletContextEvent;

import org.junit.After;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;

public class ContextLoaderListenerTest {

	/**
	 * Values before any test runs, kept so restore can undo the changes made here.
	 */
	private final String database = SystemProperty.APPLE_DATABASE, error = SystemProperty.APPLE_ERROR;

	@After
	public void restore() {
		SystemProperty.APPLE_DATABASE = database;
		SystemProperty.APPLE_ERROR = error;
	}

	private static void start(String location) {
		// The file system resource loader resolves the config location against src/test/resources.
		MockServletContext context = new MockServletContext("src/test/resources", new FileSystemResourceLoader());
		context.addInitParameter("ixletiaConfigLocation", location);
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(context));
	}

	@Test
	public void configFileIsCopiedIntoSystemPropertyAndAMissingOneSkipped() {
		start("/ixletia-test.properties");
		assertEquals("oracle", SystemProperty.APPLE_DATABASE);
		assertEquals("Info", SystemProperty.APPLE_ERROR);
		// Set by hand, so the next start can show a missing file does not overwrite it.
		SystemProperty.APPLE_DATABASE = "mysql";
		start("/WEB-INF/missing.properties");
		assertEquals("mysql", SystemProperty.APPLE_DATABASE);
	}
}

/*
 * JUnit base that runs Struts actions against mock servlet objects. setUp loads a web application
 * context from getConfigLocations and publishes it on a MockServletContext, then starts a
 * Dispatcher over that context. createAction needs setUp to have run, and it binds a fresh mock
 * request and response for each action. tearDown stops the dispatcher before closing the context.
 */
package com.ixletia.test;

import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionProxyFactory;

import java.util.HashMap;

import junit.framework.TestCase;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.Dispatcher;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

public abstract class StrutsTest extends TestCase {

	protected abstract String[] getConfigLocations();

	private XmlWebApplicationContext appContext;

	private Dispatcher dispatcher;

	protected ActionProxy proxy;

	protected MockServletContext servletContext;

	protected MockHttpServletRequest request;

	protected MockHttpServletResponse response;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		servletContext = new MockServletContext();
		appContext = new XmlWebApplicationContext();
		appContext.setServletContext(servletContext);
		appContext.setConfigLocations(this.getConfigLocations());
		appContext.refresh();
		// Stored under the root-context attribute so code that looks the context up from the
		// servlet context finds this one.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, appContext);
		// Started with no init parameters.
		dispatcher = new Dispatcher(servletContext, new HashMap());
		dispatcher.init();
		Dispatcher.setInstance(dispatcher);
	}

	@Override
	protected void tearDown() throws Exception {
		// The dispatcher is cleaned up before the context it may use is closed.
		dispatcher.cleanup();
		appContext.close();
		super.tearDown();
	}

	protected <T> T createAction(String namespace, String name) throws Exception {
		proxy = dispatcher.getContainer().getInstance(ActionProxyFactory.class).createActionProxy(namespace, name,
				null, new HashMap());
		// The action can run without its result being rendered, so tests inspect the action and
		// mock response directly.
		proxy.setExecuteResult(false);
		// Starts with an empty parameter map, so no parameters carry over from an earlier action.
		proxy.getInvocation().getInvocationContext().setParameters(new HashMap());
		ServletActionContext.setContext(proxy.getInvocation().getInvocationContext());

		// Each call replaces the request and response fields, so references kept from an earlier
		// call go stale.
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();

		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
		ServletActionContext.setServletContext(this.servletContext);

		// Unchecked cast. A wrong T fails with a ClassCastException where the caller assigns the
		// result.
		return (T) proxy.getAction();
	}

	protected <T> T get(String beanName) {
		return (T) appContext.getBean(beanName);
	}
}

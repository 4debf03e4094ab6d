/*
 * Checks the X.509 certificate at classpath:license.crt against the current time. While the
 * certificate is outside its validity period, the filter prepends a warning banner to about half
 * of the ordinary page responses. Addresses containing "0:0:0:0", login, console and platform
 * URLs, and requests with an X-Requested-With header always pass untouched. After the first
 * passing check, the state flag skips all later reads. A missing certificate escapes doFilter as
 * an IOException.
 */
package com.ixletia.web.filter;

import com.ixletia.utils.web.RequestUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.ResourceUtils;

/**
 * 许可证验证拦截器
 */
public class LicenseFilter implements Filter {

	/**
	 * Set to true after the first check that is not rejected. From then on, validLicense returns
	 * true without opening the certificate.
	 */
	public boolean state = false;

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		/** 许可证过期处理机制 */
		if (!validLicense()) {
			String ip = RequestUtils.getIP4(request);
			// 本地访问不提示
			if (ip.indexOf("0:0:0:0") > -1) {
				chain.doFilter(req, res);
			}
			else {
				String requestType = request.getHeader("X-Requested-With");
				String url = request.getRequestURI();
				// 登录、console、platform页面及Ajax请求不提示
				if (url.indexOf("loginCloudPost") > -1 || url.indexOf("loginRedirect") > -1 || url.indexOf("console") > -1 || url.indexOf("platform") > -1 || requestType != null) {
					chain.doFilter(req, res);
				} else {
					// Math.random gives each qualifying request roughly an even chance of showing
					// the banner.
					if (Math.random() < 0.5) {
						// The banner is written to the wrapper's writer before the chain runs, and
						// the wrapper, not the raw response, is passed on.
						JspWriterResponseWrapper jwrw = new JspWriterResponseWrapper(response);
						PrintWriter out = jwrw.getWriter();
						out.write("<div style='width:100%;border:1px dashed #000;font-color:red'>您购买的软件许可证已过期，请联系示例软件公司进行授权</div>");
						out.flush();
						chain.doFilter(req, jwrw);
					}
					else
						chain.doFilter(req, res);
				}
			}
		} else {
			chain.doFilter(req, res);
		}

	}

	public void init(FilterConfig filterConfig) {
		System.out.println("初始化许可证过滤器");
	}

	public void destroy() {
	}

	public boolean validLicense() throws FileNotFoundException {
		// Expired or not-yet-valid results are not cached, so they are rechecked on every request.
		if (!state) {
			try {
				// 使用X.509生成一个证书对象并初始化
				CertificateFactory cff = CertificateFactory.getInstance("X.509");
				// ResourceUtils.getFile throws FileNotFoundException when the classpath resource
				// is absent.
				final FileInputStream fi = new FileInputStream(ResourceUtils.getFile("classpath:license.crt"));
				Certificate c = cff.generateCertificate(fi);
				fi.close();
				X509Certificate cert = (X509Certificate) c;
				// 验证有效期
				Date date = new Date();
				try {
					cert.checkValidity(date);
				} catch (CertificateExpiredException e) {
					System.err.println("证书过期");
					return false;
				} catch (CertificateNotYetValidException e) {
					System.err.println("证书无效");
					return false;
				}
			} catch (FileNotFoundException e) {
				// The missing-file case is rethrown with a licensing message, and it propagates
				// out of doFilter.
				throw new FileNotFoundException("未找到证书，软件未授权");
			} catch (CertificateException | IOException e) {
			}
			state = true;
			return true;
		}
		return true;
	}

	/**
	 * Runs the certificate check once from the command line and prints the result.
	 */
	public static void main(String[] args) throws Exception {
		LicenseFilter al = new LicenseFilter();
		System.out.println(al.validLicense());
	}
}

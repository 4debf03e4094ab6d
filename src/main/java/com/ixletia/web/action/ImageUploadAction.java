/*
 * Handles Struts2 multipart uploads. The file-upload interceptor fills the parallel upload,
 * uploadContentType and uploadFileName lists through the setters, and execute copies each
 * temporary file under the web root. execute runs init first. init resolves the web root, takes
 * the upload directory from the uploadDir context parameter or falls back to /upload, and gets an
 * UploadPolicy named by savePolicy or 'default', creating missing directories. The policy supplies
 * both the subdirectory and the stored file name.
 */
package com.ixletia.web.action;

import com.ixletia.utils.file.FileUtils;
import com.ixletia.web.servlet.upload.UploadPolicy;
import com.ixletia.web.servlet.upload.UploadPolicyFactory;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.struts2.ServletActionContext;

/**
 * struts 上传图片类
 * 功能：struts2上传文件（图片的处理类，继承ActionSupport，重写了execute方法）
 */
public class ImageUploadAction extends ActionSupport{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * 默认目录/upload
	 */
	public String UPLOAD_DIR = "/upload";
	
	/**
	 * 根目录
	 */
	public String rootDir;
	
	/**
	 * 在web.xml中配置文件保存目录
	 */
	public String uploadDir;
	
	/**
	 * 真实目录
	 */
	public String parentDir;
	
	/**
	 * 文件保存策略类
	 */
	public UploadPolicy uploadPoicy;
	
	/**
	 * 文件保存策略名称
	 */
	private String savePolicy;
	

	/**
	 * 上传的文件
	 */
	private List<File> upload;
	
	/**
	 * 上传的文件类型
	 */
	private List<String> uploadContentType;
	
	/**
	 * 上传的文件名
	 */	
	private List<String> uploadFileName;

	
	/**
	 * 初始化方法
	 * @throws ServletException
	 */
	public void init() throws ServletException {
		
		//获取配置目录
		ServletContext servletContext = ServletActionContext.getServletContext();
		rootDir = servletContext.getRealPath("/");
		uploadDir = servletContext.getInitParameter("uploadDir") == null ? UPLOAD_DIR
				: servletContext.getInitParameter("uploadDir");
		// The directory is created only when FileUtils.exists reports it missing, so repeated
		// uploads reuse it.
		if (!FileUtils.exists(rootDir + uploadDir))
			FileUtils.mkdirs(rootDir + uploadDir);
		
		//获取文件保存策略
		String policy = savePolicy == null ? "default" : savePolicy;
		System.out.println("保存策略"+savePolicy);
		uploadPoicy = UploadPolicyFactory.getPolicy(policy);
		// parentDir is relative to the web root, /upload plus the policy directory. It forms the
		// path reported back, while rootDir + parentDir is where files are written.
		parentDir = uploadDir + uploadPoicy.getDir();
		if (!FileUtils.exists(rootDir + parentDir))
			FileUtils.mkdirs(rootDir + parentDir);
	}

	/**
	 * 去输入上传的界面
	 * @return
	 */
	public String input() {
		return INPUT;
	}

	/**
	 * 上传处理方法
	 * @return
	 * @throws Exception
	 */
	public String execute() throws Exception {
		Map<String, Object> map = null;
		init();
		List<File> files = getUpload();

		// Index i pairs each temporary file with the client file name at the same position in
		// uploadFileName. A null upload list means no files, and the loop is skipped.
		for (int i = 0; files != null && i < files.size(); i++) {
			String saveName = uploadPoicy.getName(uploadFileName.get(i));
			String path = parentDir+saveName;
			String filePath =  rootDir + parentDir + saveName;
			File file = files.get(i);
			FileUtils.copyFile(file, new File(filePath));
			// Backslashes are turned into forward slashes so the reported path has URL-style
			// separators.
			path = path.replace("\\","/");
			map = new HashMap<String, Object>();
			map.put("name",saveName);
			map.put("path",path);
			System.out.println("文件名称"+file.getName());
			System.out.println("保存路径"+path);
			// The 'file' attribute is replaced on each pass, so with several files the request
			// ends up holding the last file's name and path.
			ServletActionContext.getRequest().setAttribute("file",map);//设置参数
		}
		return "success";
	}
	public String getSavePolicy() {
		return savePolicy;
	}

	public void setSavePolicy(String savePolicy) {
		this.savePolicy = savePolicy;
	}

	public List<File> getUpload() {
		return upload;
	}

	public void setUpload(List<File> upload) {
		this.upload = upload;
	}

	
	public List<String> getUploadContentType() {
		return uploadContentType;
	}

	public void setUploadContentType(List<String> uploadContentType) {
		this.uploadContentType = uploadContentType;
	}

	public List<String> getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(List<String> uploadFileName) {
		this.uploadFileName = uploadFileName;
	}
	
}

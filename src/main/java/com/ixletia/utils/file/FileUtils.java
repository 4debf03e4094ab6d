/*
 * File helpers built on java.io.File for checking existence, creating directories and copying a
 * file.
 */
package com.ixletia.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件辅助类
 */
public class FileUtils {

	/**
	 * 文件或目录是否存在
	 */
	public static boolean exists(String path) {
		return new File(path).exists();
	}

	/**
	 * 创建目录（含上级目录）
	 */
	public static boolean mkdirs(String path) {
		return new File(path).mkdirs();
	}

	/**
	 * 复制文件
	 */
	public static void copyFile(File from, File to) throws IOException {
		// The nested try blocks close the output before the input, and they still close the input
		// if opening the output fails.
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buf = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read returns -1 at the end of the file.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}

/*
 * Reads a stream fully into a UTF-8 string.
 */
package com.obmebex.sdkall.sdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取输入流为字符串（UTF-8）
 */
public class StreamUtils {

	/**
	 * 读完并关闭流；流为null（请求失败）时返回null
	 */
	public static String read(InputStream is) throws IOException {
		if (is == null) {
			return null;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Copies 1024-byte chunks until read returns -1; the finally block closes the stream
			// even when reading throws.
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			return baos.toString("UTF-8");
		} finally {
			is.close();
		}
	}
}

/*
 * Sends form POSTs to the account and payment servers and records failed requests.
 * postByHttpClient returns the whole reply as an in-memory stream. On any failure it prints the
 * error, stores a NetworkError row through saveNetworkError and returns null.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;

import com.obmebex.sdkall.http.network.NetworkImpl;
import com.obmebex.sdkall.sdk.entity.NetworkError;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号和支付服务器的请求
 */
public class HttpUtils {

	/**
	 * 表单POST（UTF-8），在调用者的线程上执行，返回响应内容。
	 * 失败（连不上或状态码不是200）时以 actionTag 记入 {@link DBManager_NetworkError}，返回null。
	 */
	public static InputStream postByHttpClient(Context context, String actionTag,
			String url, HashMap<String, Object> params) {
		// Stays -1 when no status line was received, e.g. when the connection fails, which matches
		// the NetworkError convention for unfinished requests.
		String code = "-1";
		String status;
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Each value is sent in its string form; a null value becomes the text "null".
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue() + ""));
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			// Runs on the caller's thread and blocks for up to the client's 15-second connect and
			// read timeouts.
			HttpResponse response = NetworkImpl.getNewHttpClient(context).execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				// The body is read fully here, so the stream that is returned no longer depends on
				// the connection.
				return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
			}
			// A non-200 reply, e.g. 404 Not Found, is recorded with that code and reason phrase.
			code = statusCode + "";
			status = response.getStatusLine().getReasonPhrase();
		} catch (Exception e) {
			status = e.toString();
		}
		Print.out(actionTag + " 请求失败: " + code + " " + status);
		saveNetworkError(context, actionTag, code, status);
		return null;
	}

	private static void saveNetworkError(Context context, String actionTag,
			String code, String status) {
		DBManager_NetworkError db = null;
		try {
			db = new DBManager_NetworkError(context);
			NetworkError error = new NetworkError();
			// Stored as whole seconds, e.g. 12345678 ms becomes 12345.
			error.ntime = System.currentTimeMillis() / 1000 + "";
			error.naction = actionTag;
			error.ncode = code;
			error.nstatus = status;
			db.add(error);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the database even when add throws; errors from opening
			// or writing are only printed.
			if (db != null) {
				db.closeDB();
			}
		}
	}
}

/*
 * Runs blocking HTTP GET and POST requests with HttpURLConnection and returns the response body
 * decoded as UTF-8 on status 200. On other statuses or errors it returns a short marker string
 * instead of throwing. GetThread and PostThread call these methods off the handler thread, and
 * ResponseHandler turns the markers into failure messages for the listener. A separate helper
 * reports whether a network connection is active.
 */
package com.melmetor.mergesdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;

/**
 * 基于HttpURLConnection的get、post请求工具类<br/>
 */
public class HttpUtil {

	/**
	 * 
	 * HttpURLConnection post方式请求接口<br/>
	 * @param url 网络请求地址<br/>
	 * @param body post方式时请求携带的body参数,如 {@code abc=cba&id=2}<br/>
	 * @param headers 添加请求头参数<br/>
	 */
	public static String post(String url, String body, Map<String, String> headers){
		// Never throws: N200U means unknown host, a non-200 status or any other error, N200C a
		// connect failure and N200_OUT a timeout.
		try {
			// 1.打开连接
			URL httpUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
			// 2.请求方式
			conn.setRequestMethod("POST");
			// 3.超时时长
			conn.setConnectTimeout(7000);
			// Connect and read each get 7000 ms; expiry raises SocketTimeoutException, which the
			// catch turns into N200_OUT.
			conn.setReadTimeout(7000);
			// 4.设置请求参数
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// Headers are applied before getOutputStream, which opens the connection; request
			// properties cannot be changed after that.
			if (headers!=null&&headers.size()>0) {
				Iterator<String> iteratorKey = headers.keySet().iterator();
				while (iteratorKey.hasNext()) {
					String key = iteratorKey.next();
					conn.setRequestProperty(key, headers.get(key));
				}
			}
			// 5.设置参数
			PrintWriter out = new PrintWriter(conn.getOutputStream());
			// The body is sent as given, so it must already be encoded, for example
			// "abc=cba&id=2"; PrintWriter uses the platform default charset, and flush pushes the
			// bytes out before the response is read.
			out.write(body);
			out.flush();

			// getResponseCode completes the request; only exactly 200 is read, so 201 or 204 also
			// come back as N200U.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				// 利用缓冲流为 字节流加速
				BufferedInputStream bis = new BufferedInputStream(is);
				// 初始化ByteArrayOutputStream
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 定义存储数据的数组
				byte[] buffer = new byte[1024];
				// 定义记录实际读取到多少
				int len = 0;
				// 循环的读取
				while ((len = bis.read(buffer)) != -1) {
					// Raw bytes are collected and decoded only once at the end, so a multibyte
					// UTF-8 character split across two 1024-byte reads still decodes correctly.
					baos.write(buffer, 0, len);
					baos.flush();
				}
				baos.close(); // 关闭
				return baos.toString("utf-8");
			} else {
				return "N200U";
			}

		} catch (Exception e) {
			if (e instanceof UnknownHostException) {
				return "N200U";
			} else if (e instanceof ConnectException) {
				return "N200C";
			} else if (e instanceof SocketTimeoutException) {
				return "N200_OUT";
			} else {
				e.printStackTrace();
				return "N200U";
			}
		}
	}
	
    /**
     * 
     * HttpURLConnection get方式请求接口<br/>
     * @param url 网络请求地址<br/>
	 * @param headers 添加请求头参数<br/>
     */
	public static String get(String url,Map<String, String> headers) {
		// Returns N200 for a non-200 status and for unlisted I/O errors; ResponseHandler reports N200
		// as a server error.
		try {
			// 1.打开连接
			URL httpUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) httpUrl
					.openConnection();
			// No request method is set, so the connection uses GET; the same 7000 ms limits apply.
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(7000);
			if (headers!=null&&headers.size()>0) {
				Iterator<String> iteratorKey = headers.keySet().iterator();
				while (iteratorKey.hasNext()) {
					String key = iteratorKey.next();
					connection.setRequestProperty(key, headers.get(key));
				}
			}
			// 2.判断是否成功
			if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
				// 3.获取流数据
				InputStream is = connection.getInputStream();
				// 4.将流数据，转化为字符串返回
				// 字节数组输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int len = 0;
				while (-1 != (len = is.read(b))) {
					baos.write(b, 0, len);
					baos.flush();
				}
				baos.close();

				// ByteArrayOutputStream --> String
				return baos.toString("utf-8");
			} else {
				return "N200";
			}
		} catch (IOException e) {
			// Only IOException is caught. ConnectException is tested before SocketException
			// because it is a subclass and would otherwise come back as N200S;
			// SocketTimeoutException is not a SocketException, so its branch is still reachable.
			if (e instanceof UnknownHostException) {
				return "N200U";
			} else if (e instanceof ConnectException) {
				return "N200C";
			} else if (e instanceof SocketException) {
				return "N200S";
			} else if (e instanceof SocketTimeoutException) {
				return "N200_OUT";
			} else {
					e.printStackTrace();
			}
			// Reached only from the final else branch, after the stack trace is printed.
			return "N200";
		}
	}
	
	/**
	 * 用来判断手机当前网络是否可用
	 * @param context
	 */
    public static boolean isNetworkAvailable(Context context)
    {
        // Stays false for a null context or when there is no active network; otherwise the result
        // is NetworkInfo.isAvailable().
        boolean result = false;
        if (context != null)
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null)
            {
                result = info.isAvailable();
            }
        }
        return result;
    }
}

/*
 * Performs blocking HTTP calls with HttpURLConnection and returns each result as a String: the
 * response body decoded as UTF-8 on status 200, otherwise a short code such as N200, N200U, N200C,
 * N200S or N200_OUT. post and fetch append a relative path to ApiConstants.getBaseUrl(), while get
 * takes a full address, and fetch hands any path starting with "http" to get. When a user is
 * logged in, each method first adds that user's token to the caller's header map, then copies the
 * map onto the connection. HttpPostTask runs post on its own thread and, when retries are enabled
 * and isNetworkAvailable reports a network, retries once on N200U, N200_OUT or N200C before
 * passing the string to HttpClient.
 */
package com.pelmevo.gamesdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.utils.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** Http 请求的帮助类 */
public class HttpHelper {
  /**
   * @param pUrl 接口地址
   * @param pParam 接口参数
   * @param pMap 请求head 头文件
   */
  public static String post(String pUrl, String pParam, Map<String, String> pMap) {
    PrintWriter pWriter = null;
    URL url = null;
    try {
      String baseUrl = ApiConstants.getBaseUrl();
      Logger.log("请求地址==" + baseUrl);
      // The path is trimmed and appended to the base address as it stands, with no separator
      // inserted between them.
      url = new URL(baseUrl + pUrl.trim());
      HttpURLConnection mHttpConn = (HttpURLConnection) url.openConnection();
      // HTTPS connections take their hostname verifier and the socket factory from HttpClient's
      // instance; plain HTTP connections keep the defaults.
      if (mHttpConn instanceof HttpsURLConnection) {
        ((HttpsURLConnection) mHttpConn).setHostnameVerifier(new PostHostnameVerifier());
        ((HttpsURLConnection) mHttpConn).setSSLSocketFactory(HttpClient.getInstance().getSslSocketFactory());
      }
      mHttpConn.setRequestMethod("POST"); // 设置接口的请求方法
      // Set before the map is copied, so a "host" entry in pMap replaces this value, because
      // setRequestProperty overwrites an existing key.
      mHttpConn.setRequestProperty("host", ApiConstants.HOST); // 设置host 参数
      // Connect and read limits are each 7 * 1000 = 7000 ms and apply separately.
      mHttpConn.setConnectTimeout(7 * 1000); // 网络连接超时时间
      mHttpConn.setReadTimeout(7 * 1000); // 网络读取响应数据超时时间
      // getOutputStream below needs doOutput set, or HttpURLConnection refuses to open the stream.
      mHttpConn.setDoOutput(true); // 设置要写入的数据
      mHttpConn.setDoInput(true); // 设置要读取的数据
      // 添加请求要写入的token值
      if (PelmevoGamesApi.getInstance().getmSdkInitHelp().isLogin()) {
        String token =
            PelmevoGamesApi.getInstance().getmSdkInitHelp().getLoginUser().getToken(); // 获取token值
        Logger.log("请求的token==***");
        // The token goes into the caller's own map, which is changed in place, and the loop below
        // sends it as an ordinary request header.
        pMap.put("token", token); // 写入请求头信息中
      }
      // 添加请求头部信息
      if (pMap != null && pMap.size() > 0) {
        for (String key : pMap.keySet()) {
          String value = pMap.get(key);
          mHttpConn.setRequestProperty(key, value);
        }
      }
      pWriter = new PrintWriter(mHttpConn.getOutputStream());
      pWriter.write(pParam);
      // Flushing pushes the buffered characters of pParam into the connection before
      // getResponseCode sends the request and waits for the reply.
      pWriter.flush();
      int reCode = mHttpConn.getResponseCode(); // 请求响应码
      Logger.log("请求响应码===" + reCode);
      if (reCode == HttpURLConnection.HTTP_OK) {
        BufferedInputStream bufInStream = new BufferedInputStream(mHttpConn.getInputStream());
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // The body is read in chunks of up to 1024 bytes and decoded only once it is complete, so
        // a UTF-8 character split across two reads still decodes whole; a 2500-byte body might
        // arrive as 1024, 1024 and 452 bytes.
        byte[] tempBy = new byte[1024];
        int len;
        while ((len = bufInStream.read(tempBy)) != -1) {
          outStream.write(tempBy, 0, len);
          outStream.flush();
        }
        outStream.close();
        return outStream.toString("utf-8");
      } else {
        // Any status other than 200 yields N200U here, the same code as an unknown host, which
        // HttpPostTask treats as retryable; get and fetch return N200 instead.
        return "N200U";
      }

    } catch (Exception ex) {
      // With no SocketException branch here, a socket error other than ConnectException falls
      // through to the last branch, is printed and is reported as N200C.
      if (ex instanceof UnknownHostException) { // 没有网络连接错误
        return "N200U";
      } else if (ex instanceof ConnectException) { // 连接不到地址
        return "N200C";
      } else if (ex instanceof SocketTimeoutException) { // 连接超时
        return "N200_OUT";
      } else {
        ex.printStackTrace();
        return "N200C";
      }
    }
  }

  // GET
  public static String get(String pUrl, Map<String, String> pMap) {
    HttpURLConnection mHttpConn = null;
    URL url = null;
    try {
      String baseUrl = ApiConstants.getBaseUrl();
      Logger.log("请求地址==" + baseUrl);
      // Unlike post and fetch, the address is used whole; baseUrl is read only for the log line.
      url = new URL(pUrl.trim()); // 生成URL
      mHttpConn = (HttpURLConnection) url.openConnection(); // 打开HttpURLConnection连接
      // 判断是否是https连接
      if (mHttpConn instanceof HttpsURLConnection) {
        ((HttpsURLConnection) mHttpConn).setHostnameVerifier(new GetHostnameVerifier());
        ((HttpsURLConnection) mHttpConn).setSSLSocketFactory(HttpClient.getInstance().getSslSocketFactory());
      }
      mHttpConn.setConnectTimeout(7 * 1000); // 网络连接超时时间
      mHttpConn.setReadTimeout(7 * 1000); // 网络读取响应数据超时时间
      // 添加请求要写入的token值. Only the SDK's own host gets it; other full addresses do not.
      if (PelmevoGamesApi.getInstance().getmSdkInitHelp().isLogin() && ApiConstants.HOST.equals(url.getHost())) {
        String token =
            PelmevoGamesApi.getInstance().getmSdkInitHelp().getLoginUser().getToken(); // 获取token值
        pMap.put("token", token);
      }
      // 添加请求头部信息
      if (pMap != null && pMap.size() > 0) {
        for (String key : pMap.keySet()) {
          String value = pMap.get(key);
          mHttpConn.setRequestProperty(key, value);
        }
      }

      // No body is written and no method is set, so getResponseCode sends the request with
      // HttpURLConnection's default method, GET.
      int reCode = mHttpConn.getResponseCode(); // 请求响应码

      Logger.log("请求响应码===" + reCode);

      if (HttpURLConnection.HTTP_OK == reCode) {
        InputStream inputStream = mHttpConn.getInputStream();
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] dataStr = new byte[1024];
        int len = 0;
        while (-1 != (len = inputStream.read(dataStr))) {
          outStream.write(dataStr, 0, len);
          outStream.flush();
        }
        return outStream.toString("utf-8");
      } else {
        return "N200";
      }
    } catch (Exception ex) {
      if (ex instanceof UnknownHostException) { // 没有网络连接错误
        return "N200U";
      } else if (ex instanceof ConnectException) { // 连接不到地址
        return "N200C";
      } else if (ex instanceof SocketException) {
        return "N200S";
      } else if (ex instanceof SocketTimeoutException) { // 连接超时
        return "N200_OUT";
      } else {
        ex.printStackTrace();
        return "N200C";
      }
    }
  }

  /**
   * 判断mContext是否有网络连接 需传入Context类型
   */
  public static boolean isNetworkAvailable(Context mContext) {
    // A null context or no active network both give false; otherwise the result is the active
    // network's isAvailable flag, which HttpPostTask checks before it retries a failed post.
    if (mContext != null) {
      ConnectivityManager connMan =
          (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = connMan.getActiveNetworkInfo();
      if (netInfo != null) {
        return netInfo.isAvailable();
      }
      return false;
    }
    return false;
  }

  /**
   * 请求网络接口入口
   *
   * @param pUrl 请求的接口地址
   * @param pMap 请求线程需要的头参数
   */
  public static String fetch(String pUrl, Map<String, String> pMap) {
    HttpURLConnection mHttpConn = null;
    URL url;
    try {
      String baseUrl = ApiConstants.getBaseUrl(); // 获取当前请求env地址
      if (pUrl.startsWith("http")) { // 判断pUrl参数是否是第三方等网址请求
        return get(pUrl, pMap);
      } else {
        url = new URL(baseUrl + pUrl.trim()); // 访问域名地址接口
        Logger.log("请求地址==" + baseUrl);
        mHttpConn = (HttpURLConnection) url.openConnection(); // 打开HttpURLConnection连接
        // 判断是否是https连接
        if (mHttpConn instanceof HttpsURLConnection) {
          ((HttpsURLConnection) mHttpConn).setHostnameVerifier(new FallbackHostnameVerifier());
          ((HttpsURLConnection) mHttpConn).setSSLSocketFactory(HttpClient.getInstance().getSslSocketFactory());
        }
        mHttpConn.setConnectTimeout(7 * 1000); // 网络连接超时时间
        mHttpConn.setReadTimeout(7 * 1000); // 网络读取响应数据超时时间
        // Set after the timeouts but still before the map is copied, so a "host" entry in pMap
        // overrides it.
        mHttpConn.setRequestProperty("host", ApiConstants.HOST); // 设置host 参数
        // 添加请求要写入的token值
        if (PelmevoGamesApi.getInstance().getmSdkInitHelp().isLogin()) {
          String token = PelmevoGamesApi.getInstance().getmSdkInitHelp().getLoginUser().getToken();
          Logger.log("请求的token==***");
          pMap.put("token", token);
        }
        // 添加请求头部信息
        if (pMap != null && pMap.size() > 0) {
          for (String key : pMap.keySet()) {
            String value = pMap.get(key);
            mHttpConn.setRequestProperty(key, value);
          }
        }
        int reCode = mHttpConn.getResponseCode();
        // Same chunked read and whole-body UTF-8 decode as post; a non-200 status returns N200.
        if (HttpURLConnection.HTTP_OK == reCode) {
          InputStream inputStream = mHttpConn.getInputStream();
          ByteArrayOutputStream outStream = new ByteArrayOutputStream();
          byte[] dataStr = new byte[1024];
          int len;
          while (-1 != (len = inputStream.read(dataStr))) {
            outStream.write(dataStr, 0, len);
            outStream.flush();
          }
          return outStream.toString("utf-8");
        } else {
          return "N200";
        }
      }
    } catch (Exception ex) {
      // Same mapping as get: an unknown host gives N200U, ConnectException is tested before
      // SocketException, and anything else is printed and reported as N200C.
      if (ex instanceof UnknownHostException) { // 没有网络连接错误
        return "N200U";
      } else if (ex instanceof ConnectException) { // 连接不到地址
        return "N200C";
      } else if (ex instanceof SocketException) {
        return "N200S";
      } else if (ex instanceof SocketTimeoutException) { // 连接超时
        return "N200_OUT";
      } else {
        ex.printStackTrace();
        return "N200C";
      }
    }
  }
}

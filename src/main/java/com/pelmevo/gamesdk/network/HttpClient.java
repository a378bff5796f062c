/*
 * Process-wide HTTP entry point. POST bodies are sent as form-encoded strings through
 * HttpPostTask. GET requests append the encoded parameters to the URL and run HttpHelper.fetch on
 * a new thread. onRequestFinished moves each result onto the main thread through a Handler and
 * splits it into onFailure or onSuccess. Null headers are replaced by a fresh map before each
 * request.
 */
package com.pelmevo.gamesdk.network;

import android.os.Handler;
import android.os.Looper;

import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** 网络请求入口，请求在子线程执行，结果回到主线程 */
public class HttpClient {

  /**
   * Created lazily by getInstance and kept for the life of the process.
   */
  private static HttpClient instance;

  /** 主线程Handler */
  final Handler handler;

  private HttpClient() {
    // Bound to the main looper, so every callback posted from onRequestFinished runs on the UI
    // thread whichever thread finished the request.
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Synchronized so concurrent first calls cannot create two instances.
   */
  public static synchronized HttpClient getInstance() {
    if (instance == null) {
      instance = new HttpClient();
    }
    return instance;
  }

  /** POST：参数编码为表单 */
  public void post(
      String url, Map<String, String> params, Map<String, String> headers, ResponseCallback cb) {
    // Null params give an empty body rather than an error.
    String body = params == null ? "" : encodeParameters(params);
    new HttpPostTask(this, url, body, headers(headers), cb).start();
  }

  /** GET：参数拼在地址后 */
  public void get(
      String url, Map<String, String> params, Map<String, String> headers, ResponseCallback cb) {
    // With params a=1 and b=x y, the URL becomes url?a=1&b=x+y, in the order the map iterates.
    // Null params leave the URL unchanged.
    final String fullUrl = params == null ? url : url + "?" + encodeParameters(params);
    final Map<String, String> pMap = headers(headers);
    Logger.log("GET最终请求地址==" + fullUrl);
    // Each GET gets its own thread, and there is no pooling or cancellation.
    new Thread() {
      @Override
      public void run() {
        // Passes null as the task, because GET requests have no HttpPostTask.
        onRequestFinished(null, HttpHelper.fetch(fullUrl, pMap), cb);
      }
    }.start();
  }

  public SSLSocketFactory getSslSocketFactory() {
    // Returns the platform's default SSL socket factory.
    return HttpsURLConnection.getDefaultSSLSocketFactory();
  }

  /** 在子线程调用，把结果交给主线程的回调 */
  public void onRequestFinished(HttpPostTask task, final String result, final ResponseCallback cb) {
    // Called from worker threads, so it must hand the result to the main thread rather than
    // calling the callback directly.
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            // A result that begins with the N200 prefix is reported as a fixed network error
            // message. Any other string, including a non-JSON body, goes to onSuccess for the
            // caller to parse.
            if (result.startsWith("N200")) {
              cb.onFailure("网络异常，请检查网络后重试");
            } else {
              cb.onSuccess(result);
            }
          }
        });
  }

  /** 请求头不可为null，登录后会写入token */
  private Map<String, String> headers(Map<String, String> headers) {
    return headers == null ? new HashMap<String, String>() : headers;
  }

  /**
   * Builds key=value pairs joined by "&", with keys and values UTF-8 URL-encoded. For example,
   * {name: "a b", pw: "1&2"} becomes name=a+b&pw=1%262. An empty map gives "".
   */
  private String encodeParameters(Map<String, String> params) {
    StringBuilder encodedParams = new StringBuilder();
    try {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        // The separator goes before every pair except the first, so there is no leading or
        // trailing "&".
        if (encodedParams.length() > 0) encodedParams.append('&');
        encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
        encodedParams.append('=');
        encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
      }
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset every Java platform must support, so in practice this branch does not
      // run.
      e.printStackTrace();
    }
    return encodedParams.toString();
  }
}

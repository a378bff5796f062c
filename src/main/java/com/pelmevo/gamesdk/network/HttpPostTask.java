package com.pelmevo.gamesdk.network;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.utils.Logger;

import java.util.Map;

/** 访问网关的POST线程 */
class HttpPostTask extends Thread {

  /** 服务器接口地址 */
  String url;
  /** 请求参数 */
  String params;
  /** 请求头部 */
  Map<String, String> headers;
  /** 请求的回调 */
  ResponseCallback callback;
  /** 是否已重新请求过 */
  boolean retried;
  /** 接收请求结果并分发回调 */
  final HttpClient responder;

  public HttpPostTask(
      HttpClient http, String p_url, String p_params, Map<String, String> p_headers, ResponseCallback callback) {
    this.responder = http;
    this.url = p_url;
    this.params = p_params;
    this.headers = p_headers;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Retrying re-enters run() once, on this same thread with the same url, params and headers.
    // The callback fires only once, for the result that ends the retries.
    Logger.log("POST最终请求参数==" + this.url + "?" + this.params);
    // post() never returns null. It gives either the response body or one of the N200 sentinel
    // strings.
    String re = HttpHelper.post(this.url, this.params, this.headers);
    Logger.log("请求返回的信息==请求==" + this.url + "结果==" + re);
    // 网络可用但请求失败时，按配置重新请求
    if ((re.equals("N200U")
            || re.equals("N200_OUT")
            || re.equals("N200C"))
        && HttpHelper.isNetworkAvailable(PelmevoGamesApi.getInstance().getmActivity())) {
      if (ApiConstants.isRetryEnabled() && !retried) {
        retried = true;
        run();
      } else {
        this.responder.onRequestFinished(this, re, this.callback);
      }
    } else {
      this.responder.onRequestFinished(this, re, this.callback);
    }
  }
}

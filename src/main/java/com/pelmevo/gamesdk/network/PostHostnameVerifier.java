/*
 * HostnameVerifier that ignores the host name it is given. It accepts a session only if the
 * platform's default verifier matches the peer certificate against ApiConstants.HOST.
 */
package com.pelmevo.gamesdk.network;

import com.pelmevo.gamesdk.constant.ApiConstants;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** 校验服务器证书是否属于SDK接口域名 */
public class PostHostnameVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession session) {
    // The hostname argument is not used. The check is always made against ApiConstants.HOST, so
    // the result depends only on the session's certificate.
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(ApiConstants.HOST, session);
  }
}

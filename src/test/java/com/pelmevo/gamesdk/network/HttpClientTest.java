package com.pelmevo.gamesdk.network;

import static org.junit.Assert.*;

import android.os.Looper;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.pay.model.ApiUrls;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    final List<String> bodies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    void answer(String body) {
        bodies.add((Looper.myLooper() == Looper.getMainLooper()) + " " + body);
    }

    @Test
    public void bothClientsReachStandInAndAnswerOnMainLooper() throws Exception {
        TestApp.startMain();
        Map<String, String> params = new HashMap<>();
        params.put("orderid", "none");
        HttpClient.getInstance().post(ApiConstants.ORDER_CHECK_URL, params, null, new ResponseCallback() {
            public void onSuccess(String body) { answer(body); }
            public void onFailure(String message) { answer(message); }
        });
        JJYXHttpManage.getInstance().get(ApiUrls.ORDER_QUERY_URL, params, null, new JJYXHttpListener() {
            public void succeed(String body) { answer(body); }
            public void fail(String message) { answer(message); }
        });
        TestApp.waitUntil(() -> bodies.size() == 2);
        for (String b : bodies) {
            assertTrue(b, b.startsWith("true {"));
            assertTrue(b, new JSONObject(b.substring(5)).has("code"));
        }
    }

    @Test
    public void failedRequestsAreReportedAsFailures() throws Exception {
        TestApp.startMain();
        // the channel retries a failed post once when asked to, then reports it
        ApiConstants.RETRY = true;
        HttpClient.getInstance().post("no/such", null, null, new ResponseCallback() {
            public void onSuccess(String body) { answer(body); }
            public void onFailure(String message) { answer(message); }
        });
        TestApp.waitUntil(() -> bodies.size() == 1);
        // the merge server drops the connection in the middle of its reply
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!request.readLine().isEmpty()) ;
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n20\r\n{\"code\"".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            JJYXHttpManage.getInstance().get("http://localhost:" + server.getLocalPort() + "/q", new HashMap<>(), null, new JJYXHttpListener() {
                public void succeed(String body) { answer(body); }
                public void fail(String message) { answer(message); }
            });
            TestApp.waitUntil(() -> bodies.size() == 2);
        }
        assertEquals(List.of("true 网络异常，请检查网络后重试", "true 服务器异常"), bodies);
    }
}

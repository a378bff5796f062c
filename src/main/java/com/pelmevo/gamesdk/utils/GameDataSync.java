/*
 * Posts the game's role data to GAME_DATA_URL and reports the outcome as an SDK event. Code 0 in
 * the reply sends event 17. A network failure, a non-JSON body or any other code sends 18. Code
 * 401 first triggers forcedOffline. send does nothing when no event listener is registered.
 */
package com.pelmevo.gamesdk.utils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.network.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步游戏角色数据：成功发事件 17，被拒或失败发 18
 */
public class GameDataSync {

    public static void sync(GameRoleData data) {
        Map<String, String> map = new HashMap<>();
        // All fields are sent as form strings. The numeric level and creation time go through
        // String.valueOf.
        map.put("uid", data.getUid());
        map.put("sid", data.getSid());
        map.put("sname", data.getSname());
        map.put("role_id", data.getRole_id());
        map.put("role_name", data.getRole_name());
        map.put("role_level", String.valueOf(data.getRole_level()));
        map.put("role_ctime", String.valueOf(data.getRole_ctime()));
        HttpClient.getInstance().post(ApiConstants.GAME_DATA_URL, map, null, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (Exception e) {
                    send(18);
                    return;
                }
                // A missing code counts as -1 and is treated as a rejection.
                int code = json.optInt("code", -1);
                // 登录失效时强制下线
                if (code == 401) PelmevoGamesApi.getInstance().forcedOffline(json.optString("msg"));
                // After a forced logout for 401 the game still receives event 18, because only
                // code 0 maps to 17.
                send(code == 0 ? 17 : 18);
            }

            @Override
            public void onFailure(String message) {
                Logger.error("同步游戏数据失败：" + message);
                send(18);
            }
        });
    }

    /**
     * Looks up the listener each time it fires, so a listener registered after sync started still
     * receives the result. The data argument is always null.
     */
    private static void send(int event) {
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (listener != null) listener.onEvent(event, null);
    }
}

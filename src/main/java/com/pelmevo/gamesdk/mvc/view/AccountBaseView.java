/*
 * Shared base for the account-centre panels. Each panel inflates a named layout once, looks up
 * controls by resource name through find and wires them through button, so a panel's layout must
 * contain every id it names. Server calls go through post, which unwraps the JSON envelope and
 * passes only the data object on success, and parseUser turns that object into a User. mobileForm
 * combines these for the mobile-plus-code screen used by BindView.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 账号中心各界面的公共部分：按名字查找的布局和控件、请求与用户解析
 */
abstract class AccountBaseView extends SdkView {
    final Context context;
    final View rootView;

    AccountBaseView(Context context, String layout) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, layout), null);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    <T extends View> T find(String id) {
        // Resolves the id by name on each call; the generic return type lets callers assign the
        // result without a cast.
        return rootView.findViewById(ResourceUtil.getId(context, id));
    }

    // 没有点击处理的按钮不显示
    void button(String id, View.OnClickListener l) {
        // A null listener hides the button and clears its listener; calling again with a listener
        // makes it visible again.
        find(id).setVisibility(l == null ? View.GONE : View.VISIBLE);
        find(id).setOnClickListener(l);
    }

    String text(String id) {
        // Trimmed, so a field holding only spaces reads as empty.
        return ((TextView) find(id)).getText().toString().trim();
    }

    // 列表项加在 ll_items_trl 里
    void addItem(String text, View.OnClickListener l) {
        // Items are plain Buttons appended in call order; nothing here removes earlier items.
        Button item = new Button(context);
        item.setText(text);
        item.setOnClickListener(l);
        ((LinearLayout) find("ll_items_trl")).addView(item);
    }

    void toast(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    // 手机号+验证码界面：获取验证码，提交到 url，成功时交出服务器返回的用户
    void mobileForm(String submit, final String url, final User old, final Consumer<User> done) {
        ((TextView) find("btn_submit_trl")).setText(submit);
        // Sends only the mobile number to SMS_URL; on success just a toast is shown and the data
        // is ignored.
        button("btn_code_trl", v -> post(ApiConstants.SMS_URL, params("mobile", text("et_mobile_trl")),
                data -> toast("验证码已发送")));
        // Mobile and code are read at click time; on success the data and old go through
        // parseUser, so the password carries over from old.
        button("btn_submit_trl", v -> post(url, params("mobile", text("et_mobile_trl"), "code", text("et_code_trl")),
                data -> done.accept(parseUser(data, old))));
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Reads keys and values in pairs: params("a","1","b","2") gives {a=1, b=2}. An odd count
        // throws when the last key has no value, and a repeated key keeps the later value.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    // code 0 交给 ok；401 强制下线；其它显示服务器的提示
    void post(String url, Map<String, String> params, final Consumer<JSONObject> ok) {
        HttpClient.getInstance().post(url, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // getInt throws when code is missing or not numeric, which lands in the
                    // data-error toast.
                    int code = json.getInt("code");
                    if (code == 0) {
                        // When data is absent, ok receives null.
                        ok.accept(json.optJSONObject("data"));
                    } else if (code == 401) {
                        PelmevoGamesApi.getInstance().forcedOffline(json.optString("msg"));
                    } else {
                        toast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    toast("数据异常");
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        });
    }

    // 同一账号的新数据沿用 old 的密码（本地保存时用）
    static User parseUser(JSONObject u, User old) {
        // Missing string fields become empty strings and missing ints 0; the password comes from
        // old, or is null when old is null.
        User user = new User(u.optString("secrect"), u.optString("name"), old == null ? null : old.getmPass(),
                u.optInt("usertype"), u.optInt("uid"), u.optString("token"), u.optInt("fcm"));
        // A JSON null mobile is stored as null, not as text.
        user.setMobile(u.isNull("mobile") ? null : u.optString("mobile"));
        List<User.ChildUser> children = new ArrayList<>();
        JSONArray arr = u.optJSONArray("childusers");
        // A missing childusers array yields an empty list, never null.
        for (int i = 0; arr != null && i < arr.length(); i++) {
            User.ChildUser child = new User.ChildUser();
            child.setUid(arr.optJSONObject(i).optInt("uid"));
            child.setName(arr.optJSONObject(i).optString("name"));
            children.add(child);
        }
        user.setChildUsers(children);
        return user;
    }

    static User currentUser() {
        return PelmevoGamesApi.getInstance().getmSdkInitHelp().getUserInfo();
    }
}

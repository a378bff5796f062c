/*
 * Keeps one shared manager that reads a users file from a folder on external storage and turns
 * share-user lists into JSON arrays and back. loadUsers stores the callback, then either reports
 * null at once when the file is absent or starts a UserFileReader thread on it. submitShareUser
 * runs that load only while the device is online, passing a ShareUserSubmitCallback that holds the
 * user. The static helpers let other classes in the package reach the private converters.
 */
package com.pelmevo.gamesdk.data;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.utils.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserManager {

    static UserManager instance;

    LoadCallback callback;

    private final String folderName;

    private final String usersFileName;

    Handler handler;

    Context context;

    private UserManager(Context context) {
        folderName = "trlSdk";
        usersFileName = "users";
        handler = new UsersHandler(this);
        this.context = context;
    }

    /**
     * The first call's context is the one kept; later calls return the same instance and ignore
     * their argument.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    static List<ShareUser> shareUsersFromJson(UserManager manager, JSONArray array) {
        return manager.parseShareUsers(array);
    }

    /**
     * 解析
     */
    private List<ShareUser> parseShareUsers(JSONArray array) {
        List<ShareUser> list;
        // A null or empty array gives null, not an empty list; missing keys read through optString
        // and optInt become an empty string and 0.
        if (array != null && array.length() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ShareUser user = new ShareUser();
                user.setName(object.optString("name"));
                user.setType(object.optInt("type"));
                list.add(user);
            }
        } else {
            list = null;
        }
        return list;
    }

    static JSONArray shareUsersToJson(UserManager manager, List<ShareUser> list) {
        return manager.toJsonArray(list);
    }

    /**
     * 转换
     */
    private JSONArray toJsonArray(List<ShareUser> list) {
        JSONArray array;
        // Null or empty input gives null, as in parseShareUsers; an entry whose put throws is
        // skipped and the rest are kept.
        if (list != null && list.size() > 0) {
            array = new JSONArray();
            for (ShareUser user : list) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("name", user.getName());
                    object.put("type", user.getType());
                    array.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            array = null;
        }
        return array;
    }

    /**
     * 保存分享的用户
     */
    public synchronized void submitShareUser(ShareUser user) {
        if (DeviceUtil.isOnline()) {
            loadUsers(new ShareUserSubmitCallback(this, user));
        }
    }

    // 读入任务
    public synchronized void loadUsers(LoadCallback callback) {
        // Stored on the manager, which the reader thread is given; a later call replaces the
        // earlier callback.
        this.callback = callback;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), folderName);
        File file = new File(dir, usersFileName);
        // A missing file counts as no users: the callback gets null on the calling thread and no
        // thread starts.
        if (!file.exists()) {
            if (this.callback != null) {
                this.callback.onLoaded(null);
            }
        } else {
            new UserFileReader(this, file).start();
        }
    }
}

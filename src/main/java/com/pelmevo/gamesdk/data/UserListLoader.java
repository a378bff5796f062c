/*
 * Reads every row of the user table on its own thread and passes them to the session's handler.
 * Rows come newest first by the tim column, with no limit. Each stored password is passed through
 * Crypto.decrypt before the User is built. The list is sent as message what 1 even when reading
 * fails.
 */
package com.pelmevo.gamesdk.data;

import android.database.Cursor;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.Crypto;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的用户列表
 */
class UserListLoader extends Thread {

    final DbSession session;

    UserListLoader(DbSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        List<User> userList = null;
        Cursor cursor = null;
        try {
            // A failure here leaves userList null for the message; a table with no rows yields an
            // empty list.
            cursor = session.database.query("user", null, null, null, null, null, "tim desc");
            userList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                password = Crypto.decrypt(password);
                int usertype = cursor.getInt(cursor.getColumnIndex("usertype"));
                String secrect = cursor.getString(cursor.getColumnIndex("secrect"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                User user = new User(usertype, password, name);
                user.setSecrect(secrect);
                user.setToken(token);
                user.setUid(uid);
                user.setSecrect(secrect);
                user.setMobile(mobile);
                userList.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // Posted from this worker thread after the cursor is closed; what 1 tells it apart from
        // the single-user result, which uses 2.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = userList;
        session.handler.sendMessage(msg);
    }
}

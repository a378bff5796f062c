/*
 * Worker thread that reads the whole shared-user file as one JSON array and posts the parsed list,
 * or null on any failure, to the manager's handler.
 */
package com.pelmevo.gamesdk.data;

import android.os.Message;

import com.pelmevo.gamesdk.bean.ShareUser;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 读入分享用户文件
 */
class UserFileReader extends Thread {

    final UserManager manager;

    final File file;

    UserFileReader(UserManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void run() {
        List<ShareUser> list = null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int len = 0;
            // read may return fewer bytes than requested, so it loops until the buffer is full or
            // the stream ends early; len counts only bytes actually read.
            while (len < bytes.length) {
                int n = in.read(bytes, len, bytes.length - len);
                if (n < 0) break;
                len += n;
            }
            list = UserManager.shareUsersFromJson(manager, new JSONArray(new String(bytes, 0, len, "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even after an exception, so the callback still runs, then with null.
        Message msg = Message.obtain();
        msg.obj = list;
        manager.handler.sendMessage(msg);
    }
}

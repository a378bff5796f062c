/*
 * Adds one account to the shared-user file once its current contents are loaded: a null list
 * counts as empty, a name already present stops without writing, and otherwise the whole list is
 * rewritten as JSON to trlSdk/users on external storage.
 */
package com.pelmevo.gamesdk.data;

import android.os.Environment;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读入分享用户后加入新用户（同名不重复）并写回文件
 */
class ShareUserSubmitCallback implements LoadCallback {

    final UserManager manager;

    final ShareUser user;

    ShareUserSubmitCallback(UserManager manager, ShareUser user) {
        this.manager = manager;
        this.user = user;
    }

    @Override
    public void onLoaded(List<ShareUser> users) {
        if (users == null) users = new ArrayList<>();
        for (ShareUser u : users) {
            // Matching is by exact name only; type is ignored.
            if (u.getName().equals(user.getName())) return;
        }
        users.add(user);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "trlSdk");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "users"))) {
            out.write(UserManager.shareUsersToJson(manager, users).toString().getBytes("utf-8"));
        } catch (Exception e) {
            // Write failures are printed and swallowed, so the caller is not told.
            e.printStackTrace();
        }
    }
}

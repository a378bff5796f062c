/*
 * Writes one User as a row of the user table on a worker thread. The password is stored through
 * Crypto.encrypt. The tim column is set to the current time, so the loaders' tim desc order lists
 * this user first. replace inserts the row or overwrites one it conflicts with on a unique
 * constraint.
 */
package com.pelmevo.gamesdk.data;

import android.content.ContentValues;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.Crypto;

class UserSaver extends Thread {

    final User user;

    final DbSession session;

    UserSaver(DbSession session, User user) {
        this.session = session;
        this.user = user;
    }

    @Override
    public void run() {
        // Opens the database on first use if the session has none yet.
        if (session.database == null) session.database = session.dbHelper.getReadableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", user.getmName());
            contentValues.put("password", Crypto.encrypt(user.getmPass()));
            contentValues.put("usertype", user.getUserType());
            contentValues.put("secrect", user.getSecrect());
            contentValues.put("token", user.getToken());
            contentValues.put("mobile", user.getMobile());
            contentValues.put("uid", user.getUid());
            contentValues.put("tim", System.currentTimeMillis());
            // Runs before the write, so the uid is recorded even if replace then throws.
            DbSession.recordUid(session, user.getUid() + "");
            session.database.replace("user", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

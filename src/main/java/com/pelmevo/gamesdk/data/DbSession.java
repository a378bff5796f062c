/*
 * Remembers accounts that have logged in, in a SQLite table plus a SharedPreferences set of uids.
 * The public methods hand each read or write to a worker started on the spot (UserSaver,
 * UserListLoader, LatestUserLoader), passing this session so they share its database, handler and
 * helper. Both load methods open the readable database on the calling thread first, so the field
 * is set before the loader starts.
 */
package com.pelmevo.gamesdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.pelmevo.gamesdk.bean.User;

import java.util.HashSet;
import java.util.Set;

/**
 * 登录过的用户的数据库，读写在子线程，结果发给 handler（what=1 用户列表，what=2 最近用户）
 */
public class DbSession {

    SQLiteDatabase database;

    Handler handler;

    SQLiteOpenHelper dbHelper;

    final Context context;

    public DbSession(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        dbHelper = new UserDbHelper(context);
    }

    /**
     * 记录登录过的uid
     */
    static void recordUid(DbSession session, String uid) {
        SharedPreferences sp = session.context.getSharedPreferences("trl_uids", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied first; adding a
        // uid already present leaves the set unchanged.
        Set<String> uids = new HashSet<>(sp.getStringSet("uids", new HashSet<String>()));
        uids.add(uid);
        sp.edit().putStringSet("uids", uids).apply();
    }

    public void saveUser(User user) {
        new UserSaver(this, user).start();
    }

    public void loadUsers() {
        // Opened on the first load and reused by every later one.
        if (database == null) database = dbHelper.getReadableDatabase();
        new UserListLoader(this).start();
    }

    public void loadLatestUser() {
        if (database == null) database = dbHelper.getReadableDatabase();
        new LatestUserLoader(this).start();
    }

    static class UserDbHelper extends SQLiteOpenHelper {

        UserDbHelper(Context context) {
            // Schema version 1 with name unique, so a second row with an existing name fails a
            // plain insert.
            super(context, "trl_users.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table user(name text unique, password text, usertype integer, secrect text, "
                    + "token text, mobile text, uid integer, tim integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

/*
 * Delivers the list posted by UserFileReader to the manager's current callback on the main looper.
 */
package com.pelmevo.gamesdk.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

/**
 * 在主线程把读到的分享用户交给回调
 */
class UsersHandler extends Handler {

    final UserManager manager;

    UsersHandler(UserManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // The callback is read at delivery time; if none is set, the result is dropped.
        if (manager.callback != null) {
            manager.callback.onLoaded((List<ShareUser>) msg.obj);
        }
    }
}

/*
 * Background thread that records that the first launch is over by writing "first_in" as false into
 * the private "PelmeVo" preferences file.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Context;
import android.content.SharedPreferences;

class FirstLaunchThread extends Thread {
    final ContainerActivity activity;

    FirstLaunchThread(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sp = activity.getSharedPreferences("PelmeVo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first_in", false);
        // commit blocks until the write finishes, so the wait stays off the caller only when the
        // thread is started rather than run directly.
        editor.commit();
    }
}

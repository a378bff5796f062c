package com.pelmevo.gamesdk.activity;

import android.content.SharedPreferences;

class FirstLaunchThread extends Thread {
    final ContainerActivity activity;

    FirstLaunchThread(ContainerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sp = activity.getSharedPreferences("PelmeVo", 0);
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first_in", false);
        editor.commit();
    }
}

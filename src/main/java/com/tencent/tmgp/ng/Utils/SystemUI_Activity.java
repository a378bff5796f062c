/*
 * Hides and restores the navigation bar on request. While hiding is on, it hides the bar again 7
 * seconds after the system shows it. SetCtrlSystemUI moves each change onto the UI thread, and
 * InitSystemUI records the starting flags and installs the listener that arms a one-off timer.
 * IsCtrlHide says hiding is wanted, and IsTimesHide stops a second timer from being armed while
 * one is pending.
 */
package com.tencent.tmgp.ng.Utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.tencent.tmgp.ng.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SystemUI_Activity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitSystemUI();
    }

    int SystemUIType;
    int SystemUIType_Hide;
    boolean IsCtrlHide = false;
    boolean IsTimesHide = false;

    @SuppressLint("NewApi")
    void HideSystemUI_In() {
        // Clearing IsTimesHide in both branches lets the next visibility change arm a new timer.
        if (IsCtrlHide) {
            getWindow().getDecorView().setSystemUiVisibility(SystemUIType_Hide);
            IsTimesHide = false;
        }
        else {
            IsTimesHide = false;
        }
    }

    void HideSystemUI() {
        runOnUiThread(new Runnable() {
            public void run() {
                HideSystemUI_In();
            }
        });
    }

    @SuppressLint("NewApi")
    void InitSystemUI() {
        View decorView = getWindow().getDecorView();
        // The visibility at setup time is what SetCtrlSystemUI(false) restores later.
        SystemUIType = decorView.getSystemUiVisibility();
        SystemUIType_Hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Each visibility change arms one 7000 ms timer, but only while hiding is on and no timer
        // is pending.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                // 处于隐藏控制时，系统栏显示7秒后重新隐藏
                if (IsCtrlHide && !IsTimesHide) {
                    IsTimesHide = true;
                    Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        public void run() {
                            if (!IsCtrlHide) {
                                IsTimesHide = false;
                            }
                            else {
                                // The timer runs off the UI thread, so hiding again goes through
                                // runOnUiThread.
                                HideSystemUI();
                            }
                        }
                    }, 7000);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    void SetCtrlSystemUI_In(boolean bHide) {
        View decorView = getWindow().getDecorView();
        if (bHide) {
            decorView.setSystemUiVisibility(SystemUIType_Hide);
            IsCtrlHide = true;
        }
        else {
            decorView.setSystemUiVisibility(SystemUIType);
        }
    }

    public void SetCtrlSystemUI(boolean bHide) {
        // Cleared at once on the calling thread so a pending timer gives up; the UI-thread step
        // sets it again only when hiding.
        IsCtrlHide = false;
        final boolean chide = bHide;
        runOnUiThread(new Runnable() {
            public void run() {
                SetCtrlSystemUI_In(chide);
            }
        });
    }
}

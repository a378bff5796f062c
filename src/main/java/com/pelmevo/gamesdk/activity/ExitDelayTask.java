/*
 * Runnable that GameExitCallback.onExitGame posts with a 500 ms delay; when run, it sends event
 * code 7 to the exit listener captured at posting time.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.OnGameExitListener;

class ExitDelayTask implements Runnable {
    final GameExitCallback outer;

     final OnGameExitListener listener;

         ExitDelayTask(GameExitCallback gameExitCallback,
                              OnGameExitListener gameexitlistener) {
             outer = gameExitCallback;
             listener = gameexitlistener;
        }

    @Override
    public void run() {
        listener.onEvent(7);
    }
}

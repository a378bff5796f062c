/*
 * Single callback for closing an SDK panel.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface CloseListener {
    void onClose();
}

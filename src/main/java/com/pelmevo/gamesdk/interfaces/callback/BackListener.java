/*
 * Single callback for a back action in an SDK panel.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface BackListener {
    void onBack();
}

/*
 * Back and close callbacks for the navigation panel.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface NavigationListener {
    void onBack();

    void onClose();
}

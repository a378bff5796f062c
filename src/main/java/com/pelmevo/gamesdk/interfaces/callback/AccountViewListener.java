/*
 * Navigation callbacks from AccountView; onShowNavigation receives the configured non-empty urls.
 */
package com.pelmevo.gamesdk.interfaces.callback;

import java.util.List;

public interface AccountViewListener {
    void onBack();

    void onSetPassword(String account, int type);

    void onShowNavigation(List<String> items);

    void onClose();
}

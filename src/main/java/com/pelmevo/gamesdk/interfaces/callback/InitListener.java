/*
 * Choices from InitView: retry calls onRetry, any other tap calls onInitResult.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface InitListener {
    void onShowLogin();

    void onInitResult();

    void onRetry();
}

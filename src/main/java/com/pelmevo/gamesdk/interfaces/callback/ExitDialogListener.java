/*
 * Choices from ExitView; any tap other than continue reaches onExitGame.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface ExitDialogListener {
    void onContinueGame();

    void onExitGame();
}

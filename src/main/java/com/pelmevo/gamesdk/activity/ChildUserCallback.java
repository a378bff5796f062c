/*
 * Handles the child-account picker. Back pops the picker, and a chosen child user goes to the
 * ChildAccountView beneath it.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserListener;

class ChildUserCallback implements ChildUserListener {
    final ContainerActivity activity;

    ChildUserCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onChildUserSelected(User.ChildUser childUser) {
        // A null selection does nothing at all: no message, no pop.
        if (childUser != null) {
            activity.showMessage("");
            activity.popView();
            // The selection is passed on only if the stack is non-empty and its top is a
            // ChildAccountView; otherwise it is dropped.
            if (!activity.viewStack.empty() && activity.viewStack.peek() instanceof com.pelmevo.gamesdk.mvc.view.ChildAccountView) {
                ((com.pelmevo.gamesdk.mvc.view.ChildAccountView) activity.viewStack.peek()).selectChildUser(childUser);
            }
        }
    }
}

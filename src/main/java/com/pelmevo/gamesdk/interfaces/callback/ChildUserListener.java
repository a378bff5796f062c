/*
 * Child-account callbacks; ChildAccountPickerView calls onChildUserSelected with the tapped entry.
 */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface ChildUserListener {
    void onBack();

    void onChildUserSelected(User.ChildUser childUser);
}

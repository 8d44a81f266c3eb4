/*
 * Callback with one method that gets a visible-to-user flag.
 */
package com.velmetix.bjh.view;

public interface OnUserVisibleChange {
    void onUserVisibleChange(boolean visibleToUser);
}

/*
 * Four independent mutable flags: visibility and focus, each for a waiting view and for a sharing
 * view. All start false as Java boolean defaults. No setter touches another flag, so callers set
 * each one themselves, and toString prints all four.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class PresentRoomUIInfo {
    /**
     * Visibility and focus are stored separately; nothing in this class ties focus to visibility.
     */
    private boolean isVisibleForWaitingView;
    private boolean isVisibleForSharingView;
    private boolean isFocusForWaitingView;
    private boolean isFocusForSharingView;

    public boolean isFocusForSharingView() {
        return isFocusForSharingView;
    }

    public boolean isFocusForWaitingView() {
        return isFocusForWaitingView;
    }

    public boolean isVisibleForSharingView() {
        return isVisibleForSharingView;
    }

    public boolean isVisibleForWaitingView() {
        return isVisibleForWaitingView;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPresentRoomUIInfo{" +
                "isVisibleForWaitingView=" + isVisibleForWaitingView +
                ", isVisibleForSharingView=" + isVisibleForSharingView +
                ", isFocusForWaitingView=" + isFocusForWaitingView +
                ", isFocusForSharingView=" + isFocusForSharingView +
                '}';
    }

    public void setFocusForSharingView(boolean focusForSharingView) {
        isFocusForSharingView = focusForSharingView;
    }

    public void setFocusForWaitingView(boolean focusForWaitingView) {
        isFocusForWaitingView = focusForWaitingView;
    }

    public void setVisibleForSharingView(boolean visibleForSharingView) {
        isVisibleForSharingView = visibleForSharingView;
    }

    public void setVisibleForWaitingView(boolean visibleForWaitingView) {
        isVisibleForWaitingView = visibleForWaitingView;
    }
}

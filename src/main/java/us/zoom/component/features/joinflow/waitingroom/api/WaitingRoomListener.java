/*
 * Callbacks the waiting room raises when preview devices, names, video download, splash data,
 * unread counts, silent mode or guest verification change, or when it must refresh, count down or
 * hide.
 */
package us.zoom.component.features.joinflow.waitingroom.api;

public interface WaitingRoomListener {

	void onPresetVideoStatusChanged();

	void onPresetAudioStatusChanged();

	void onCameraListUpdated();

	void onNameChanged(long userID);

	void updateVideoDownloadProgress(int percentage);

	void updateViewType();

	void updateState();

	void hideWaitingRoom();

	void waitingRoomCountdown();

	void updateWaitingRoomSplashData();

	void updateUnreadMsgCount();

	void onSilentModeChanged(boolean inSilentMode);

	void onVerifyMyGuestRoleResult(boolean success, boolean isGuest);
}

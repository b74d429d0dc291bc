/*
 * Declares what the waiting room screen needs from its host. It covers read-only lookups of
 * meeting info, splash data, user names, preview status and UI flags, and commands such as opening
 * chat, reporting an issue, entering picture-in-picture or leaving, most of which take the current
 * FragmentActivity to act on.
 */
package us.zoom.component.features.joinflow.waitingroom.api;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;

/**
 * Supplies waiting room data and actions from the hosting app.
 */
public interface WaitingRoomDelegate {

	ConfAppProtos.AVPreviewStatus getAVPreviewStatus(boolean isLoggedIn);

	String getScreenName(long userId);

	/**
	 * Takes the same proto type that getMeetingItemProtoData returns, along with the
	 * join-before-host flag.
	 */
	String getWaitingMessage(MeetingInfoProtos.MeetingInfoProto meetingItem, boolean isJoinBeforeHost);

	MeetingInfoProtos.MeetingInfoProto getMeetingItemProtoData();

	ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData();

	String getMeetingTime(MeetingInfoProtos.MeetingInfoProto meetingItem);

	void onClickReportIssue(FragmentActivity activity, boolean isMeeting);

	void onClickChat(FragmentActivity activity, long uid);

	void notifyPTStartLogin(String name);

	void initializePlayer();

	void requestToDownloadWaitingRoomVideo();

	void checkAudioType();

	void enterPipMode(FragmentActivity activity);

	void leaveMeeting(FragmentActivity activity);

	void hideWaitingRoom();

	long getUnreadChatMessage();

	boolean isReportIssueEnabled();

	boolean showSignBtn();

	boolean isTabletUiMode();

	boolean isJBH();

	AVPreviewCallback getAvPreviewDataSource();
}

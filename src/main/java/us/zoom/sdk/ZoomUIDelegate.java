package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import java.util.List;

import com.belrozo.videobox.sdk.SDKUIDelegate;

/**
 * Set by the app to take part in the meeting screen: told when the meeting is minimized or its
 * scene changes, and asked first about each toolbar button. A button handler returns true when it
 * has handled the click, so the meeting screen does not.
 */
public interface ZoomUIDelegate extends SDKUIDelegate {

    void afterMeetingMinimized(Activity activity);

    boolean onClickAudioButton();

    boolean onClickVideoButton();

    boolean onClickShareButton();

    boolean onClickParticipantsButton();

    boolean onClickMoreButton();

    boolean onClickEndButton();

    boolean onClickInviteButton(Context context, List<IMeetingInviteMenuItem> menuItems);

    void onVideoSceneChanged(VideoScene oldScene, VideoScene newScene);
}

package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;

import us.zoom.videomeetings.R;

/**
 * The video model of the meeting screen and its picture-in-picture view: when the host asks this
 * user to start the video, the screen is asked to show the start-video question
 * (SHOW_ASK_START_VIDEO_DLG with its text); it keeps whether this user's video is muted
 * (MutedOrUnMutedVideo on a change) and which user's video is the active one (ACTIVE_VIDEO_CHANGED),
 * and starts the video when the meeting starts it by itself.
 */
public class PipVideoModel extends PipViewModel implements ConfVideoModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    private boolean videoMuted;

    private long activeVideoUserId;

    public PipVideoModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public void onVideoRequestUnmuteByHost(@NonNull UserEvent userEvent) {
        confViewModel.getConfLiveDataHolder().getDialogLiveData(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG)
            .postValue(R.string.zm_msg_video_host_ask_to_start_video);
    }

    /** This user's video is muted (true) or not; the screen hears a change. */
    public void setVideoMuted(boolean muted) {
        if (videoMuted != muted) {
            videoMuted = muted;
            confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo).postValue(muted);
        }
    }

    /** The meeting starts this user's video by itself: the video starts on the handler's thread. */
    public void startAutoVideo(@NonNull Handler handler) {
        handler.post(() -> setVideoMuted(!updateVideoStatus(true)));
    }

    /** A user talks with video: that video becomes the active one unless it is already. */
    public void onTalkingVideo(@NonNull UserEvent userEvent) {
        if (!isCurrentActiveVideo(userEvent)) {
            onActiveVideoChanged(userEvent);
        }
    }

    public boolean isCurrentActiveVideo(@NonNull UserEvent userEvent) {
        return userEvent.getUserId() == activeVideoUserId;
    }

    /** The meeting's active video is the event's user's: the screen hears it. */
    public void onActiveVideoChanged(@NonNull UserEvent userEvent) {
        activeVideoUserId = userEvent.getUserId();
        confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED).postValue(userEvent);
    }
}

package com.belrozo.videobox.utils.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting's backsplash (the backdrop image shown behind a user's video tile): the path each
 * user's information gives for it, by the user's node id.
 */
public final class BacksplashUtils {

    private static final Map<Long, String> userBacksplashes = new HashMap<>();

    private BacksplashUtils() {
    }

    /** The path of the user's own backsplash image; "" when none is kept. */
    @NonNull
    public static synchronized String getBacksplashPath() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        String path = myself == null ? null : userBacksplashes.get(myself.getNodeId());
        return path == null ? "" : path;
    }

    /** Drops what was kept for the user. */
    public static synchronized void removeUser(long userId) {
        userBacksplashes.remove(userId);
    }

    /**
     * The host changed how the videos are cropped: the video views lay their backsplash out again,
     * as when a backsplash has finished downloading.
     */
    public static void onCropModeChanged() {
        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand<>(
                new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT),
                true));
    }

    /**
     * The user's video background changed: the video views lay the backgrounds out again, when the
     * user has a backsplash or force asks for it anyway.
     */
    public static void refreshVideoBackground(long userId, boolean force) {
        boolean hasBacksplash;
        synchronized (BacksplashUtils.class) {
            hasBacksplash = userBacksplashes.containsKey(userId);
        }
        if (force || hasBacksplash) {
            onCropModeChanged();
        }
    }

    /**
     * The far-end camera panel was closed: with a backsplash of this user's own, the video views lay
     * it out again where the panel was.
     */
    public static void onFeccClosed() {
        if (!getBacksplashPath().isEmpty()) {
            onCropModeChanged();
        }
    }

    /** Keeps the user's value; a null value keeps nothing. */
    public static synchronized void updateUser(long userId, @Nullable String value) {
        if (value != null) {
            userBacksplashes.put(userId, value);
        }
    }

    /**
     * This user's video started in the conference instance: with a backsplash of its own, the video
     * views lay it out again behind the new video.
     */
    public static void onMyVideoStarted(@NonNull us.zoom.uicommon.activity.ZMActivity activity, int confInstType) {
        if (!getBacksplashPath().isEmpty()) {
            onCropModeChanged();
        }
    }
}

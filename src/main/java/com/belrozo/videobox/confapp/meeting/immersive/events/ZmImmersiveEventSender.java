package com.belrozo.videobox.confapp.meeting.immersive.events;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfEventBus;

/**
 * Tells the meeting screen of the immersive scene's changes: each event is a conference UI command of the
 * conference instance (the immersive container and the gallery observe them).
 */
public final class ZmImmersiveEventSender {

    private ZmImmersiveEventSender() {
    }

    private static void send(int confInstType, ZmConfUICmdType type, @Nullable Object data) {
        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand<>(new UIMsgArgs(confInstType, type), data));
    }

    public static void enableImmersiveMode(int confInstType, boolean enable) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_ENABLE, enable);
    }

    public static void disableImmersiveMode(int confInstType, boolean disable) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_DISABLE, disable);
    }

    public static void updateImmersiveMode(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_UPDATE, null);
    }

    public static void reloadImmersiveMode(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, null);
    }

    public static void showDownloadBar(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR, null);
    }

    public static void hideDownloadBar(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR, null);
    }

    public static void showDownloadFailedTip(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED, null);
    }

    public static void showVersionIncompatibleTip(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE, null);
    }

    /** The videos' crop mode changed: the immersive scene is laid out again. */
    public static void notifyCropModeChange(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_UPDATE, null);
    }

    /** The host locked the immersive gallery: the scene is laid out again, with the lock state. */
    public static void lockImmersiveGalleryView(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_UPDATE, true);
    }

    public static void unlockImmersiveGalleryView(int confInstType) {
        send(confInstType, ZmConfUICmdType.IMMERSE_MODE_UPDATE, false);
    }
}

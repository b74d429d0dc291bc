/*
 * Stand-in for the native conference engine's callback of the main meeting's conference instance
 * (type 1; JNI, the engine can't be had). The engine reports the main meeting's events to the
 * callback it created for the conference app, which hands its command results to ConfStatusMgr
 * and its users' statuses to the conference's listener group (the meeting screens).
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstSession;
import com.belrozo.videobox.conference.state.ConfEventBus;

import java.util.List;

public class ZmConfDefaultCallback extends ZmConfCallback {

    private static final String TAG = "ZmConfDefaultCallback";

    private static ZmConfDefaultCallback instance;

    private us.zoom.biz_wrraper.JoinMeetingConfirmHandler meetingConfirmHandler;

    /** The outer listeners told of each user's events and status changes besides the meeting screens. */
    private final List<IZmConfCallback> outerListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    private ZmConfDefaultCallback() {
        super(1);
    }

    public static synchronized ZmConfDefaultCallback getInstance() {
        if (instance == null) {
            instance = new ZmConfDefaultCallback();
        }
        return instance;
    }

    /** Drops the callback at the end of the conference app; the next getInstance() makes a new one. */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.unInitialize();
            instance = null;
        }
    }

    /**
     * The engine's report that a conference command finished with its result (cmd 1: the leave is
     * complete; cmd 45: this user's silent mode changed, 1 while on hold; cmd 95: the meeting's
     * recording changed, 1 while it records; cmd 54: the meeting's live stream changed, 1 while it
     * streams; cmd 274: the meeting's summary changed, 1 while it runs): the conference's status manager
     * handles it before and after the UI hears of it (the meeting screens hear cmd 45, 54, 95 and 274).
     */
    public void onConfCmdStatus(int cmd, long result) {
        AudioEventData data = new AudioEventData(getConfinstType(), cmd, result);
        ConfStatusMgr.getInstance().onConfCmdResult((int) result, data);
        if (cmd == 45) {
            com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider.getInstance().onSilentModeChanged(result == 1);
        } else if (cmd == 95 || cmd == 54 || cmd == 274) {
            com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider.getInstance().onConfCmdStatus(cmd, result == 1);
            ConfEventBus.getInstance().getDispatcher().dispatch(new com.belrozo.videobox.conference.model.message.ConfUiCommand<>(
                    new com.belrozo.videobox.conference.model.message.UIMsgArgs(getConfinstType(),
                            com.belrozo.videobox.conference.model.message.ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), data));
        }
        ConfStatusMgr.getInstance().onConfCmdStatusAfterNotifyUI(data, false);
    }

    /** A conference command's result as the meeting's sink carries it (ZmOldConfCallbackCompat hands it on). */
    @Override
    public void onConfStatusChanged2(int cmd, long result) {
        onConfCmdStatus(cmd, result);
    }

    /**
     * The engine's report that a device's status changed (cmd 1, the audio: ret 9, the user talks while muted; cmd 3,
     * the video): handed to the meeting screens as the UI command DEVICE_STATUS_CHANGED.
     */
    @Override
    public void onDeviceStatusChanged(int cmd, int ret) {
        ConfEventBus.getInstance().getDispatcher().dispatch(new com.belrozo.videobox.conference.model.message.ConfUiCommand<>(
                new com.belrozo.videobox.conference.model.message.UIMsgArgs(getConfinstType(),
                        com.belrozo.videobox.conference.model.message.ZmConfUICmdType.DEVICE_STATUS_CHANGED),
                new AudioEventData(getConfinstType(), cmd, ret)));
    }

    /**
     * The engine's report of a user event of the given users (0: they joined, 1: they left): handed
     * to the meeting screens, and user by user to the outer listeners.
     */
    public boolean onUserEvents(int event, List<Long> userIds) {
        List<com.belrozo.videobox.conference.context.eventmodule.UserEventData> events = new java.util.ArrayList<>();
        for (Long userId : userIds) {
            events.add(new com.belrozo.videobox.conference.context.eventmodule.UserEventData(userId, event, userId.intValue()));
            for (IZmConfCallback listener : outerListeners) {
                listener.onUserEvent(getConfinstType(), event, userId, 0, 0);
            }
        }
        return ConfEventBus.getInstance().getListenerGroup().onUserEvents(getConfinstType(), false, event, events);
    }

    /**
     * The engine's report that a status of the given users changed (cmd 11: their audio), all of
     * the meeting's users when isAll: handed to the meeting screens, and user by user to the outer listeners.
     */
    public boolean onUsersStatusChanged(boolean isAll, int cmd, List<Long> userIds) {
        for (Long userId : userIds) {
            for (IZmConfCallback listener : outerListeners) {
                listener.onUserStatusChanged(getConfinstType(), cmd, userId, 0, isAll);
            }
        }
        return ConfEventBus.getInstance().getListenerGroup().onUsersStatusChanged(getConfinstType(), isAll, cmd, userIds);
    }

    public void registerOuterListener(IZmConfCallback listener) {
        if (!outerListeners.contains(listener)) {
            outerListeners.add(listener);
        }
    }

    public void unregisterOuterListener(IZmConfCallback listener) {
        outerListeners.remove(listener);
    }

    /**
     * The handler that the engine's join confirmations of this conference go to (a further confirm, the terms and
     * privacy notice, the password). The stand-in's engine asks for none.
     */
    public void setmMeetingConfirmHandler(us.zoom.biz_wrraper.JoinMeetingConfirmHandler handler) {
        this.meetingConfirmHandler = handler;
    }

    /**
     * The engine's check of the passcode the join was given: handed to the meeting screens as the UI
     * command JB_CONFIRM_PASSWORD_VALIDATE_RESULT (false: the passcode is asked for again).
     */
    public void onJoinConfConfirmPasswordValidateResult(boolean validated) {
        com.belrozo.videobox.conference.model.message.ZmConfUICmdType type =
                com.belrozo.videobox.conference.model.message.ZmConfUICmdType.JB_CONFIRM_PASSWORD_VALIDATE_RESULT;
        ConfEventBus.getInstance().getDispatcher().dispatch(new com.belrozo.videobox.conference.model.message.ConfUiCommand<>(
                new com.belrozo.videobox.conference.model.message.UIMsgArgs(getConfinstType(), type), validated));
    }

    /**
     * The meeting's server asks this user to agree to the meeting's terms and privacy notice (its title
     * and text): handed to the meeting screens as the UI command USER_CONFIRM_TOS_PRIVACY.
     */
    public void onUserConfirmTosPrivacy(String title, String describe) {
        com.belrozo.videobox.conference.model.message.ZmConfUICmdType type =
                com.belrozo.videobox.conference.model.message.ZmConfUICmdType.USER_CONFIRM_TOS_PRIVACY;
        ConfEventBus.getInstance().getDispatcher().dispatch(new com.belrozo.videobox.conference.model.message.ConfUiCommand<>(
                new com.belrozo.videobox.conference.model.message.UIMsgArgs(getConfinstType(), type),
                new com.belrozo.videobox.conference.model.data.UserConfirmData(title, describe)));
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * The engine's report of a closed caption message (a serialized ConfAppProtos.CCMessage): handed to the
     * meeting screens as the UI command CLOSED_CAPTION_MESSAGE_RECEIVED, shown when this user shows captions.
     */
    public void onRealtimeClosedCaptionMessageReceived(byte[] ccMessage) {
        com.belrozo.videobox.confapp.ConfAppProtos.CCMessage message;
        try {
            message = com.belrozo.videobox.confapp.ConfAppProtos.CCMessage.parseFrom(ccMessage);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return;
        }
        com.belrozo.videobox.conference.model.message.ZmConfUICmdType type =
                com.belrozo.videobox.conference.model.message.ZmConfUICmdType.CLOSED_CAPTION_MESSAGE_RECEIVED;
        com.belrozo.videobox.conference.viewmodel.model.ui.CcMessageUIInfo info =
                new com.belrozo.videobox.conference.viewmodel.model.ui.CcMessageUIInfo(message, true, type,
                        com.belrozo.videobox.conference.helper.ConfCaptionHelper.isClosedCaptionOn());
        ConfEventBus.getInstance().getDispatcher().dispatch(new com.belrozo.videobox.conference.model.message.ConfUiCommand<>(
                new com.belrozo.videobox.conference.model.message.UIMsgArgs(getConfinstType(), type), info));
    }
}

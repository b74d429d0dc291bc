package com.belrozo.videobox.confapp.meeting.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.chat.INewMeetingChatHelper;

/**
 * The meeting's side of the in-meeting chat, as the chat screens find it through the service
 * bridge. It has no module of its own.
 */
public class NewMeetingChatHelperImpl implements INewMeetingChatHelper {

    private static final String TAG = "NewMeetingChatHelperImpl";

    /** Schedule type 1 of the running meeting's item is an instant meeting; false outside a meeting. */
    @Override
    public boolean isInstantMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        return item != null && item.getType().getNumber() == 1;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
    }
}

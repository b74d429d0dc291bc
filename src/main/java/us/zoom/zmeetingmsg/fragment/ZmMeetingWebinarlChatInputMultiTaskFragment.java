/*
 * Webinar chat input fragment that sets up its own event sources once the activity exists.
 * Conference UI commands and chat live data are observed through a private ConfLiveDataHolder
 * bound to the view lifecycle owner. A meeting chat model listener is added through the service
 * bridge, and its callbacks reach the inherited handlers only while the fragment is added. Of
 * these registrations, only the chat model listener is undone by unregisterUIHandler; the
 * live-data observers are handed the view lifecycle owner instead.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.ZmChatMessageDeletedData;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.module.api.chat.MeetingChatModelListener;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MessageFragment;

/**
 * Webinar chat input that registers its own observers in onActivityCreated instead of through
 * registerUIHandler, which does nothing here. The chat model listener is removed again in
 * unregisterUIHandler.
 */
public class ZmMeetingWebinarlChatInputMultiTaskFragment extends ZmMeetingWebinarChatInputFragment {

    private static final String TAG = "ZmMeetingNormalChatInputMultiTaskFragment";

    /**
     * Kept in a field so unregisterUIHandler removes the same instance that
     * addChatModelListener added.
     */
    private MeetingChatModelListener chatModelListener = new MeetingChatModelListener() {

        // Copies only the UserEventData items, keeping their order, and drops any other item type,
        // so the result can be shorter than the input.
        private List<UserEventData> filterUserEvents(List<Object> list) {
            List<UserEventData> eventList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                if (item instanceof UserEventData) {
                    eventList.add((UserEventData) item);
                }
            }
            return eventList;
        }

        @Override
        public void onUserStatusChanged(int type, int userType, long userId,
                int data) {
            // Callbacks can still arrive after the fragment is detached, so they go through the
            // isAdded guard in handleUserStatusChange.
            handleUserStatusChange(type, userType, userId, data);
        }

        @Override
        public void onUserEvents(int type, boolean onStart, int msgType, List<Object> msgInfoList) {
            // The batch is handled only when every item is a UserEventData, that is, when the
            // filtered list is as long as the original. A batch of 3 with 1 other object filters
            // to 2 of 3 and is dropped whole.
            List<UserEventData> eventList = filterUserEvents(msgInfoList);
            if (eventList != null && eventList.size() == msgInfoList.size()) {
                handleUserEvents(type, onStart, msgType, eventList);
            }
        }

        // Id-only user events are ignored by this input.
        @Override
        public void onUserIdEvents(int type, boolean onStart, int msgType, List<Long> msgInfoList) {
        }
    };

    /**
     * Holds every observer registered below; both registration methods add to this same holder.
     */
    private final ConfLiveDataHolder liveDataManager = new ConfLiveDataHolder();

    /** A meeting user's status changed: handled as the input's own UI handler would, while added. */
    private void handleUserStatusChange(int instType, int cmd, long userId, int value) {
        if (isAdded()) {
            onUserStatusChanged(instType, cmd, userId, value);
        }
    }

    /** Users joined, left or changed: handled as the input's own UI handler would, while added. */
    private void handleUserEvents(int instType, boolean includeSelf, int eventType, List<UserEventData> users) {
        if (isAdded()) {
            onUserEvents(instType, includeSelf, eventType, users);
        }
    }

    private void registerChatLiveData() {
        // One observer per live-data type, handed to the holder as a single map.
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.CHAT_MESSAGES_DELETED, new Observer() {

            public void onMessagesDeleted(ZmChatMessageDeletedData data) {
                // A null payload is reported and not passed on to onChatMessageDeleted.
                if (data == null) {
                    ErrorReporter.report("CHAT_MESSAGES_DELETED");
                } else {
                    onChatMessageDeleted(data);
                }
            }

            @Override
            public void onChanged(Object data) {
                // This cast assumes the CHAT_MESSAGES_DELETED channel only carries
                // ZmChatMessageDeletedData. Any other type throws ClassCastException here.
                onMessagesDeleted((ZmChatMessageDeletedData) data);
            }
        });
        // getActivity and the view lifecycle owner are read at call time, so this has to run after
        // the fragment has an activity and a view.
        liveDataManager.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), map);

    }

    private void registerConfUiCmdObservers() {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        // Status changes are cast to AudioEventData and forwarded. Unlike the region observer,
        // there is no null check here, so a null payload reaches onConfStatusChanged as null.
        map.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer() {

            public void onStatusChangedEvent(AudioEventData data) {
                LogHelper.log(TAG, "CONF_CMD_STATUS_CHANGED onChange");
                onConfStatusChanged(data);
            }

            @Override
            public void onChanged(Object data) {
                onStatusChangedEvent((AudioEventData) data);
            }
        });

        map.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer() {

            public void onCmaRegionChanged(CmaRegionChangeEvent data) {
                // A null region event is reported and nothing is refreshed. Any non-null event
                // refreshes the chat legal notice, whatever its content.
                if (data == null) {
                    ErrorReporter.report("ZmCMARegionChangeEvent");
                } else {
                    sinkRefreshChatLegalNotice();
                }
            }

            @Override
            public void onChanged(Object data) {
                onCmaRegionChanged((CmaRegionChangeEvent) data);
            }
        });
        liveDataManager.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), map);
    }

    private void registerObservers() {
        // Registration order is conference UI commands, then chat live data, then the chat model
        // listener.
        registerConfUiCmdObservers();
        registerChatLiveData();
        addChatModelListener();
    }

    private void addChatModelListener() {
        // Without an activity the listener is not added, and nothing here retries later.
        if (getActivity() != null) {
            INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
            if (chatHelper != null) {
                chatHelper.addMeetingChatModelListener(chatModelListener);
            }
        }
    }

    @Override
    public void registerUIHandler() {
        // 不做处理
    }

    @Override
    public void unregisterUIHandler() {
        // The helper is looked up again rather than cached; if the service is absent, nothing is
        // removed.
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            chatHelper.removeMeetingChatModelListener(chatModelListener);
        }
    }

    @Override
    public void onClickBtnEmoji() {
        LogHelper.log(TAG, "onClickBtnEmoji: ");
        // The helper layout is hidden before the superclass handles the emoji click.
        MessageFragment messageFragment = this.messageFragment;
        if (messageFragment != null) {
            messageFragment.hideHelperLayout();
        }
        super.onClickBtnEmoji();
    }

    @Override
    public CharSequence getInputHint() {
        // When the fragment is detached or has no context or resources, an empty hint is returned
        // instead of reading the string resource.
        if (!isAdded() || getContext() == null || getResources() == null) {
            return "";
        }
        return this.getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Observers are registered only after the superclass finishes its own onActivityCreated.
        super.onActivityCreated(savedInstanceState);
        registerObservers();
    }

}

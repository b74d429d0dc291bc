package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the meeting's sub chat events and hands each event to all of them.
 */
public class SubchatListenerManager {

    private static final SubchatListenerManager instance = new SubchatListenerManager();

    private final List<IZmSubchatUIListener> listeners = new CopyOnWriteArrayList<>();

    private SubchatListenerManager() {
    }

    public static SubchatListenerManager getInstance() {
        return instance;
    }

    /** Adds the listener once; adding it again changes nothing. */
    public void addListener(IZmSubchatUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IZmSubchatUIListener listener) {
        listeners.remove(listener);
    }

    public void onSubChatGroupCreated(ConfAppProtos.SubChatGroupList groups) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.OnSubChatGroupCreated(groups);
        }
    }

    public void onSubChatGroupMemberAdded(String groupId, ConfAppProtos.SubChatGroupMemberList members) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.OnSubChatGroupMemberAdded(groupId, members);
        }
    }

    public void onSubChatGroupMemberRemoved(String groupId, ConfAppProtos.SubChatGroupMemberList members) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.OnSubChatGroupMemberRemoved(groupId, members);
        }
    }

    public void onSubChatGroupNameUpdate(String groupId, String name) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.OnSubChatGroupNameUpdate(groupId, name);
        }
    }

    public void onSubChatGroupRemoved(List<String> groupIds) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.OnSubChatGroupRemoved(new ArrayList<>(groupIds));
        }
    }

    public void onMyselfLeaveSubChatGroup(String groupId, long joinIndex) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.onMyselfLeaveSubChatGroup(groupId, joinIndex);
        }
    }

    public void onSubChatEnableStatusChanged(boolean enabled) {
        for (IZmSubchatUIListener listener : listeners) {
            listener.onSubChatEnableStatusChanged(enabled);
        }
    }
}

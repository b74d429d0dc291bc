/*
 * Base for fragment modules that look up and refresh message items through a single MessageLookup
 * listener, set with setListener. With no listener, the lookups return null and the refresh and
 * update calls do nothing. The $default helpers set the flag to false when their mask bit is
 * present, and they report instead of calling when a non-null extra object is passed.
 */
package us.zoom.zmsg.fragment.comm.business;

import unnamed.ThreadErrorReporter;

import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.view.mm.MessageItem;

public class MessageModuleBase extends MMFragmentModule {
    public static final int $stable = 8;
    private MessageLookup listener;

    /**
     * Example: updateMessage$default(m, item, true, 2, null) has bit 2 set, so it calls
     * updateMessage(item, false).
     */
    public static void updateMessage$default(MessageModuleBase messageModuleBase, MessageItem messageItem, boolean z, int i, Object obj) {
        if (obj != null) {
            ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: onMessageUpdate");
            return;
        }
        if ((i & 2) != 0) {
            z = false;
        }
        messageModuleBase.updateMessage(messageItem, z);
    }

    public final MessageLookup getListener() {
        return this.listener;
    }

    public final void refreshMessage(String sessionId, String messageGuid, boolean isLocalOnly) {
        // A null session or GUID does nothing.
        if (sessionId == null || messageGuid == null) {
            return;
        }
        // getMessage is tried first. Only when it misses and isLocalOnly is false does findMessage
        // run, so a local-only refresh of an unknown message does nothing.
        MessageItem messageItem = findMessageInfo(sessionId, messageGuid);
        if (messageItem == null) {
            if (isLocalOnly) {
                return;
            }
            messageItem = findMessage(sessionId, messageGuid);
        }
        if (messageItem == null) {
            return;
        }
        MessageLookup messageLookup = this.listener;
        if (messageLookup != null) {
            messageLookup.onMessageRefresh(messageItem, isLocalOnly);
        }
    }

    public static void refreshMessage$default(MessageModuleBase messageModuleBase, String str, String str2, boolean z, int i, Object obj) {
        if (obj != null) {
            ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: onMessageUpdate");
            return;
        }
        // Bit 4 controls the flag here, against bit 2 in updateMessage$default.
        if ((i & 4) != 0) {
            z = false;
        }
        messageModuleBase.refreshMessage(str, str2, z);
    }

    public final void setListener(MessageLookup messageLookup) {
        this.listener = messageLookup;
    }

    public final MessageItem findMessage(String sessionId, String messageGuid) {
        MessageLookup messageLookup = this.listener;
        if (messageLookup != null) {
            return messageLookup.findMessage(sessionId, messageGuid);
        }
        return null;
    }

    public final MessageItem findMessageInfo(String sessionId, String messageGuid) {
        MessageLookup messageLookup = this.listener;
        if (messageLookup != null) {
            return messageLookup.getMessage(sessionId, messageGuid);
        }
        return null;
    }

    public final void updateMessage(MessageItem messageItem, boolean z) {
        MessageLookup messageLookup = this.listener;
        if (messageLookup != null) {
            messageLookup.onMessageRefresh(messageItem, z);
        }
    }
}

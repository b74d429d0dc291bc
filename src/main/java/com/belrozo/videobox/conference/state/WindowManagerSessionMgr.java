/*
 * Routes native conference messages to UI event handlers registered per UI command type in a
 * private ConfStateHolder. addUiCommands and removeUiCommands change which command types a handler
 * receives. dispatchMessage maps the message key's type to a ZmConfUICmdType, wraps the key id,
 * command type and payload in a ConfUiCommand, and offers it to every handler registered for that
 * type. The holder belongs to the singleton, so all registrations and dispatches go through
 * getInstance.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.context.ConfNativeMsgMapping;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfMessageKey;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class WindowManagerSessionMgr {
    private static final String TAG = "ZmWindowManagerSessionMgr";
    private static WindowManagerSessionMgr instance = new WindowManagerSessionMgr();
    private final ConfStateHolder sessionRegistry = new ConfStateHolder(null, null);

    private WindowManagerSessionMgr() {
    }

    public <T> boolean dispatchMessage(ConfMessage<T> confMessage) {
        // Until the holder reports ready, every message is declined with false and the handler
        // table is not consulted.
        if (!this.sessionRegistry.isReady()) {
            return false;
        }
        T data = confMessage.getData();
        ConfMessageKey key = confMessage.getKey();
        ZmConfUICmdType cmdType = ConfNativeMsgMapping.UI_CMD_TYPES.get(key.getType());
        // A key type with no entry in UI_CMD_TYPES is logged and reported, then declined.
        if (cmdType == null) {
            LogHelper.error(TAG, "onConfNativeMsg");
            ErrorReporter.reportNullPointer("onConfNativeMsg");
            return false;
        }
        HashSet<EventHandler> handlers = this.sessionRegistry.getHandlers(cmdType);
        if (handlers == null || handlers.isEmpty()) {
            return false;
        }
        ConfUiCommand<T> params = new ConfUiCommand<>(new UIMsgArgs(key.getId(), cmdType), data);
        boolean hasProcess = false;
        // Each handler is called even after one returns true, and the result is true if any did.
        // HashSet iteration gives no fixed order among handlers.
        for (EventHandler handler : handlers) {
            if (handler.handleUICommand(params) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }

    public void removeUiCommands(EventHandler eventHandler, HashSet<ZmConfUICmdType> hashSet) {
        LogHelper.debug(TAG, "removeConfUICommands: " + eventHandler, new Object[0]);
        this.sessionRegistry.removeCommands(eventHandler, hashSet);
    }

    public void addUiCommands(EventHandler eventHandler, HashSet<ZmConfUICmdType> hashSet) {
        LogHelper.debug(TAG, "addConfUICommands: " + eventHandler, new Object[0]);
        this.sessionRegistry.addCommands(eventHandler, hashSet);
    }

    public static WindowManagerSessionMgr getInstance() {
        return instance;
    }
}

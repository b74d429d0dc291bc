package com.belrozo.videobox.utils.meeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.handler.WeakInnerMsgHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.InnerMsg;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lets a meeting page (a dialog, a sheet, a fragment) receive the conference's UI commands of the
 * types it names while it is registered. A handler is registered per page, session type and
 * handler; it is handed only the commands of its types.
 */
public final class MeetingSessionHelper {

    private static final Map<String, CommandFilter> registrations = new HashMap<>();

    private static final Map<String, InnerMsgFilter> innerRegistrations = new HashMap<>();

    private MeetingSessionHelper() {
    }

    /** The handler receives the given commands, besides any it was registered for before. */
    public static void addConfUICommands(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @NonNull EventHandler handler, @NonNull Set<ZmConfUICmdType> cmdTypes) {
        String key = keyOf(owner, sessionType, handler);
        synchronized (registrations) {
            CommandFilter filter = registrations.get(key);
            if (filter == null) {
                filter = new CommandFilter(handler);
                registrations.put(key, filter);
                ConfViewModelProvider.getInstance().addEventHandler(key, filter);
            }
            filter.cmdTypes.addAll(cmdTypes);
        }
    }

    /** The handler stops receiving the given commands, and is dropped once it has none left. */
    public static void removeConfUICommands(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @NonNull EventHandler handler, @NonNull Set<ZmConfUICmdType> cmdTypes) {
        removeConfUICommands(owner, sessionType, handler, cmdTypes, false);
    }

    /**
     * As {@link #removeConfUICommands(Object, ZmUISessionType, EventHandler, Set)}; with
     * removeHandler the handler is dropped whatever commands it has left.
     */
    public static void removeConfUICommands(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @NonNull EventHandler handler, @NonNull Set<ZmConfUICmdType> cmdTypes, boolean removeHandler) {
        String key = keyOf(owner, sessionType, handler);
        synchronized (registrations) {
            CommandFilter filter = registrations.get(key);
            if (filter == null) {
                return;
            }
            filter.cmdTypes.removeAll(cmdTypes);
            if (removeHandler || filter.cmdTypes.isEmpty()) {
                registrations.remove(key);
                ConfViewModelProvider.getInstance().removeEventHandler(key);
            }
        }
    }

    /** The handler receives the meeting screen's inner messages of the given types, besides any it was registered for before. */
    public static void addInnerMsgHandler(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @NonNull WeakInnerMsgHandler<?> handler, @NonNull Set<ZmConfInnerMsgType> msgTypes) {
        String key = keyOf(owner, sessionType, handler);
        synchronized (innerRegistrations) {
            InnerMsgFilter filter = innerRegistrations.get(key);
            if (filter == null) {
                filter = new InnerMsgFilter(handler);
                innerRegistrations.put(key, filter);
            }
            filter.msgTypes.addAll(msgTypes);
        }
    }

    /** The handler stops receiving the given inner messages, and is dropped once it has none left. */
    public static void removeInnerMsgHandler(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @NonNull WeakInnerMsgHandler<?> handler, @NonNull Set<ZmConfInnerMsgType> msgTypes) {
        String key = keyOf(owner, sessionType, handler);
        synchronized (innerRegistrations) {
            InnerMsgFilter filter = innerRegistrations.get(key);
            if (filter == null) {
                return;
            }
            filter.msgTypes.removeAll(msgTypes);
            if (filter.msgTypes.isEmpty()) {
                innerRegistrations.remove(key);
            }
        }
    }

    /** Hands the inner message to each handler registered for its type; true when one of them acted on it. */
    public static <T> boolean sendInnerMsg(@NonNull InnerMsg<T> msg) {
        List<WeakInnerMsgHandler<?>> handlers = new ArrayList<>();
        synchronized (innerRegistrations) {
            for (InnerMsgFilter filter : innerRegistrations.values()) {
                if (filter.msgTypes.contains(msg.getType())) {
                    handlers.add(filter.handler);
                }
            }
        }
        boolean handled = false;
        for (WeakInnerMsgHandler<?> handler : handlers) {
            handled |= handler.handleInnerMsg(msg);
        }
        return handled;
    }

    @NonNull
    private static String keyOf(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
            @NonNull Object handler) {
        return MeetingSessionHelper.class.getName() + ":" + System.identityHashCode(owner) + ":" + sessionType
                + ":" + System.identityHashCode(handler);
    }

    /** An inner message handler with the types it is registered for. */
    private static final class InnerMsgFilter {
        private final WeakInnerMsgHandler<?> handler;
        private final Set<ZmConfInnerMsgType> msgTypes = new HashSet<>();

        InnerMsgFilter(@NonNull WeakInnerMsgHandler<?> handler) {
            this.handler = handler;
        }
    }

    /** Hands the handler the UI commands of its types; its other events go to it as they come. */
    private static final class CommandFilter implements EventHandler {
        private final EventHandler handler;
        private final Set<ZmConfUICmdType> cmdTypes = new HashSet<>();

        CommandFilter(@NonNull EventHandler handler) {
            this.handler = handler;
        }

        @Override
        public <T> boolean handleUICommand(@NonNull ConfUiCommand<T> command) {
            boolean wanted;
            synchronized (registrations) {
                wanted = cmdTypes.contains(command.getArgs().getType());
            }
            return wanted && handler.handleUICommand(command);
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status) {
            return handler.onUserStatusChanged(confInstType, cmd, userId, status);
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds) {
            return handler.onUsersStatusChanged(confInstType, isAll, cmd, userIds);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events) {
            return handler.onUserEvents(confInstType, isAll, event, events);
        }

        @Override
        public boolean onChatMessagesReceived(int confInstType, boolean isAll, List<ChatMessageData> messages) {
            return handler.onChatMessagesReceived(confInstType, isAll, messages);
        }
    }
}

package us.zoom.zmsg.message.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * The handlers of a chat screen's message item actions, asked in the order they were added: each
 * handler that lists an action as supported runs it, until one reports it handled.
 */
public class MessageHandlerChain {

    private final List<MessageActionProvider<?>> handlers = new ArrayList<>();

    public void addHandler(@Nullable MessageActionProvider<?> handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /** True when a handler reported the action handled. */
    public boolean handleAction(@NonNull Fragment host, @NonNull AbsMessageView.OnMessageActionListener executor,
            @NonNull MessageItemAction action, @NonNull MessageItemBase item) {
        for (MessageActionProvider<?> handler : handlers) {
            if (handler.getSupportedActions().contains(action)
                    && handler.performAction(host, executor, action, item)) {
                return true;
            }
        }
        return false;
    }
}

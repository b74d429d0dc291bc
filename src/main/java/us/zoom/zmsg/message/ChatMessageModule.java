/*
 * Gives message-list components a fixed set of operations, each forwarded to the MessageContext
 * passed in at construction, including the chat option, messenger instance and nav context that
 * FakeSessionHost requires. It keeps no state besides that delegate, and every method is final, so
 * subclasses keep the same forwarding.
 */
package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.bridge.aic.AicBridge;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MessageItem;

public class ChatMessageModule extends MMFragmentModule implements FakeSessionHost {
    protected final MessageContext delegate;

    public ChatMessageModule(@NonNull MessageContext delegate) {
        this.delegate = delegate;
    }

    public final AicBridge getAicBridge() {
        return delegate.getAicBridge();
    }

    /**
     * A null message returns null without reaching the delegate.
     */
    public final MessageItem findMessageItem(@Nullable ZoomMessage msg) {
        if (msg != null) {
            return delegate.findMessageItem(msg);
        }
        return null;
    }

    public final void updateItem(@Nullable MessageItem item) {
        delegate.updateItem(item);
    }

    @Override
    public final @NonNull ChatOption getChatOption() {
        return delegate.getChatOption();
    }

    @Override
    public final @NonNull MessengerInstance getMessengerInst() {
        return delegate.getMessengerInst();
    }

    @Override
    public final @NonNull NavContext getNavContext() {
        return delegate.getNavContext();
    }

    /**
     * Same as refreshItem(item, false).
     */
    public final void reloadItem(@Nullable MessageItem item) {
        delegate.refreshItem(item, false);
    }

    /**
     * Read from the delegate's session info on each call, so it follows whichever session the
     * context holds at that moment.
     */
    @Nullable
    public final String getCurrentSessionId() {
        return delegate.getSessionInfo().getSessionId();
    }

    public final boolean isCurrentSessionGroup() {
        return delegate.getSessionInfo().isGroup();
    }

    public final void refreshItem(MessageItem item, boolean reRender) {
        delegate.refreshItem(item, reRender);
    }
}

/*
 * Exposes one eagerly created presence resolver whose messenger instance, chat options and
 * navigation context are each fetched from other shared objects on every call.
 */
package us.zoom.zimmsg.single;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.util.BuddyPresenceResolver;

public final class ChatContext extends BuddyPresenceResolver {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Built when the class loads; the private constructor means this is the only instance.
     */
    public static final ChatContext INSTANCE = new ChatContext();

    private ChatContext() { };

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        // Looked up anew on each call, so the resolver follows whatever MessengerModule currently
        // returns instead of caching it.
        return MessengerModule.getIMInst();
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        // The navigation context is the NavigationRouter singleton.
        return NavigationRouter.getInstance();
    }
}

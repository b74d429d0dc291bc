package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.bridge.aic.AicBridge;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.comm.CommMenuConfig;
import us.zoom.zimmsg.comm.CommMenuConfigProvider;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkAction;
import us.zoom.zmsg.deeplink.DeepLinkProcessor;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.message.MMCommMenuHandler;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.MessageHandlerChain;
import us.zoom.zmsg.message.handler.impl.base.MessageContextMenuHandlerBase;
import us.zoom.zmsg.message.handler.itf.base.BuddyHandler;
import us.zoom.zmsg.message.handler.itf.base.ChatMessageActionHandler;
import us.zoom.zmsg.message.handler.itf.base.MessageClickHandler;
import us.zoom.zmsg.message.handler.itf.opt.InputActionHandler;
import us.zoom.zmsg.message.handler.itf.opt.MessageActionHandler;
import us.zoom.zmsg.model.ConsumableEvent;
import us.zoom.zmsg.navigation.SessionArgs;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.ThreadRepositoryProvider;
import us.zoom.zmsg.view.mm.ItemActionPayload;
import us.zoom.zmsg.view.mm.MessageBinding;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;
import us.zoom.zmsg.viewmodel.factory.MessageSearchViewModelFactory;

/**
 * The base of the screens that list chat messages outside a chat session (pins, bookmarks,
 * mentions, the input screens). It is the message context its handlers work with: the actions its
 * message views report go through the handlers the subclass creates, a long press opens the
 * context menu of its context menu handler, and the menu's items run the operations of its menu
 * handler.
 */
public abstract class MMCommonMsgFragment extends ZMDialogFragment implements MessageContext, CommMenuConfigProvider,
        AbsMessageView.OnMessageActionListener {

    /** The operations the context menu's items run, by action; built by initMenuConfig. */
    @Nullable
    private MMCommMenuHandler messageMenuHandler;
    private final CommMenuConfig menuConfig = new CommMenuConfig(false);
    /** The handlers of the current view, built at the first action (after the menus are set up). */
    @Nullable
    private List<Object> handlers;
    @Nullable
    private MessageHandlerChain handlerChain;
    @Nullable
    private MessageContextMenuHandlerBase contextMenuHandler;
    private final MessageActionHandler messageActionHandler = (action, item) -> {
        if (action == null || item == null || !isAdded()) {
            return false;
        }
        ensureHandlers();
        MessageContextMenuHandlerBase menuHandler = contextMenuHandler;
        if ((action == MessageItemAction.MessageItemShowContextMenu
                || action == MessageItemAction.MessageItemClickMoreOptions) && menuHandler != null) {
            MessageItem message = item instanceof ItemActionPayload ? ((ItemActionPayload) item).getMessageItem()
                    : item instanceof MessageBinding ? ((MessageBinding) item).getMessage() : null;
            if (message != null) {
                return menuHandler.onShowContextMenu(message);
            }
        }
        MessageHandlerChain chain = handlerChain;
        return chain != null && chain.handleAction(this, this, action, item);
    };

    /** The tag this screen logs under. */
    @NonNull
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** Builds the menu handler (setMessageMenuHandler) and the context menu's configuration. */
    public abstract void initMenuConfig();

    @Nullable
    public MMCommMenuHandler getMessageMenuHandler() {
        return messageMenuHandler;
    }

    public void setMessageMenuHandler(@Nullable MMCommMenuHandler handler) {
        messageMenuHandler = handler;
    }

    @Nullable
    public MMCommMenuHandler getMenuHandler() {
        return messageMenuHandler;
    }

    @NonNull
    @Override
    public CommMenuConfig getMenuConfig() {
        return menuConfig;
    }

    /** Runs the actions the message views report. */
    @NonNull
    public MessageActionHandler getMessageActionHandler() {
        return messageActionHandler;
    }

    @Override
    public boolean onMessageAction(MessageItemAction action, MessageItemBase data) {
        return getMessageActionHandler().handleAction(action, data);
    }

    /** The actions on a whole message; null when the screen has none. */
    @Nullable
    public ChatMessageActionHandler createActionHandler() {
        return null;
    }

    /** The actions of a message's options; null when the screen has none. */
    @Nullable
    public MessageActionProvider<?> createOptionHandler() {
        return null;
    }

    /** What a tap on a message does; null when the screen has none. */
    @Nullable
    public MessageClickHandler createClickHandler() {
        return null;
    }

    /** The actions of an add-on's menu and label on a message; null when the screen has none. */
    @Nullable
    public MessageActionProvider<?> createTextHandler() {
        return null;
    }

    /** What a tap on a message's open-app button does; null when the screen has none. */
    @Nullable
    public MessageActionProvider<?> createMenuHandler() {
        return null;
    }

    /** What a tap on a message's app shortcut does; null when the screen has none. */
    @Nullable
    public MessageActionProvider<?> createCommandHandler() {
        return null;
    }

    /** What a tap on the link of a message this client can't show does; null when the screen has none. */
    @Nullable
    public MessageActionProvider<?> createMessageHandler() {
        return null;
    }

    /** What a tap on a message's sender and a mention of them do; null when the screen has none. */
    @Nullable
    public BuddyHandler createBuddyHandler() {
        return null;
    }

    /** The chain the actions of this view's messages run through; null before the view exists. */
    @Nullable
    public MessageHandlerChain getBaseHandler() {
        ensureHandlers();
        return handlerChain;
    }

    /** The handler of this view that takes its input's actions; null when it has none. */
    @Nullable
    public InputActionHandler getInputActionHandler() {
        return getHandler(InputActionHandler.class);
    }

    /** The session this screen shows, as its arguments name it. */
    @NonNull
    public SessionArgs getSessionArgs() {
        return SessionArgs.fromBundle(getArguments());
    }

    /** The translation state of this messaging context, shared by the activity's screens. */
    @NonNull
    public MessageSearchViewModel searchViewModel() {
        return new ViewModelProvider(requireActivity(), new MessageSearchViewModelFactory(
                ThreadRepositoryProvider.INSTANCE.getRepository(getMessengerInst(), getNavContext())))
                .get(MessageSearchViewModel.class);
    }

    /** The context menu of a message; null when the screen shows none. */
    @Nullable
    public MessageContextMenuHandlerBase createContextMenuHandler() {
        return null;
    }

    /** The first handler of this view that is a type, or null. */
    @Nullable
    public <T> T getHandler(@NonNull Class<T> type) {
        ensureHandlers();
        List<Object> list = handlers;
        if (list != null) {
            for (Object handler : list) {
                if (type.isInstance(handler)) {
                    return type.cast(handler);
                }
            }
        }
        return null;
    }

    private void ensureHandlers() {
        if (handlers != null || getView() == null) {
            return;
        }
        MMViewOwner owner = new MMViewOwner(getViewLifecycleOwner());
        List<Object> list = new ArrayList<>();
        MessageHandlerChain chain = new MessageHandlerChain();
        MessageActionProvider<?>[] providers = {createActionHandler(), createOptionHandler(), createClickHandler(),
                createTextHandler(), createMenuHandler(), createCommandHandler(), createMessageHandler()};
        for (MessageActionProvider<?> provider : providers) {
            if (provider != null) {
                chain.addHandler(provider);
                list.add(provider);
            }
        }
        MessageContextMenuHandlerBase menuHandler = createContextMenuHandler();
        if (menuHandler != null) {
            list.add(menuHandler);
        }
        BuddyHandler buddyHandler = createBuddyHandler();
        if (buddyHandler != null) {
            list.add(buddyHandler);
        }
        for (Object handler : list) {
            if (handler instanceof MMFragmentModule) {
                ((MMFragmentModule) handler).attach(this, owner);
            }
        }
        contextMenuHandler = menuHandler;
        handlerChain = chain;
        handlers = list;
    }

    @Override
    public void onDestroyView() {
        List<Object> list = handlers;
        if (list != null) {
            for (Object handler : list) {
                if (handler instanceof MMFragmentModule) {
                    ((MMFragmentModule) handler).releaseResources();
                }
            }
        }
        if (contextMenuHandler != null) {
            contextMenuHandler.dismissContextMenu();
        }
        handlers = null;
        handlerChain = null;
        contextMenuHandler = null;
        super.onDestroyView();
    }

    /** The deep links of this screen's messaging context; null before the fragment is attached. */
    @Nullable
    public DeepLinkViewModel getDeepLinkViewModel() {
        if (getActivity() == null) {
            return null;
        }
        return new ViewModelProvider(this,
                new DeepLinkViewModelFactory(getNavContext().getDeepLinkHelper(), getMessengerInst()))
                .get(DeepLinkViewModel.class);
    }

    /** Opens a deep link: it goes to onDeepLinkEvent, where the screen takes it. */
    @NonNull
    public DeepLinkProcessor getDeepLinkProcessor() {
        return url -> onDeepLinkEvent(new ConsumableEvent<>(new DeepLinkAction(url)));
    }

    /** A deep link this screen was asked to open; the screens that open chats from links take it. */
    public void onDeepLinkEvent(@NonNull ConsumableEvent<DeepLinkAction> event) {
    }

    /** The name this screen is known by (in logs and the fragment manager). */
    @NonNull
    public String getFragmentName() {
        return getClass().getName();
    }

    /** The item belongs to the session this screen shows. */
    public boolean isMessageInCurrentSession(@NonNull MessageItem item) {
        return StringUtils.isSameString(getSessionId(), item.sessionId);
    }

    /** A message brought emoji this client can't show; the screens that tell the user so take it. */
    public void onUnSupportEmojiReceived(@Nullable String emoji) {
    }

    /** The listed item of the message with these ids, or null. */
    @Nullable
    public abstract MessageItem findMessageItem(@Nullable String sessionId, @Nullable String messageId);

    /** The list item for an engine message. */
    @Nullable
    public abstract MessageItem createMessageItem(@NonNull ZoomMessage message);

    /** Shows the changed item; with force its view is built anew. */
    public abstract void updateMessageItem(@NonNull MessageItem item, boolean force);

    @Nullable
    public abstract String getSessionId();

    @NonNull
    @Override
    public SessionInfo getSessionInfo() {
        String sessionId = getSessionId();
        return new SessionInfo() {
            @Nullable
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public boolean isGroup() {
                ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
                ZoomChatSession session = messenger == null || sessionId == null ? null : messenger.findSessionById(sessionId);
                return session != null && session.isGroup();
            }

            @Nullable
            @Override
            public us.zoom.zmsg.model.ZmBuddyMetaInfo getBuddyMetaInfo() {
                ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
                ZoomChatSession session = messenger == null || sessionId == null ? null : messenger.findSessionById(sessionId);
                us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy = session == null || session.isGroup() ? null : session.getSessionBuddy();
                return buddy == null ? null : us.zoom.zmsg.model.ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
            }
        };
    }

    @Nullable
    @Override
    public AicBridge getAicBridge() {
        return null;
    }

    @Nullable
    @Override
    public MessageItem findMessageItem(@NonNull ZoomMessage message) {
        MessageItem item = findMessageItem(getSessionId(), message.getMessageID());
        return item != null ? item : createMessageItem(message);
    }

    @Override
    public void updateItem(@Nullable MessageItem item) {
        if (item != null) {
            updateMessageItem(item, false);
        }
    }

    @Override
    public void refreshItem(@Nullable MessageItem item, boolean reRender) {
        if (item != null) {
            updateMessageItem(item, reRender);
        }
    }
}

/*
 * Ties a message list to a child chat input fragment, and supplies the handlers the list uses for
 * options, add-ons, app shortcuts, mentions and unsupported links. Most of those handlers call
 * back into chatInputFragment, which can be null before showChatInput or after removeChatInput, so
 * each call checks it first. Translation state per session and message lives in MessageTranslator,
 * the search view model issues translate or cancel requests, and text reaches the input through
 * getInputCallback. A RecyclerViewPositionKeeper built in setMessageList keeps the list position
 * across refreshes.
 */
package us.zoom.zmsg.message.core;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.service.PageWindowManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.bridge.aic.AicCallback;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMCommonMsgFragment;
import us.zoom.zmsg.fragment.comm.CommListScrollerFactory;
import us.zoom.zmsg.fragment.comm.RecyclerViewPositionKeeper;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.message.handler.impl.base.BuddyHandlerImpl;
import us.zoom.zmsg.message.handler.impl.opt.AddonActionHandler;
import us.zoom.zmsg.message.handler.impl.opt.ChatAppShortcutHandler;
import us.zoom.zmsg.message.handler.impl.opt.DelegatingMessageHandler;
import us.zoom.zmsg.message.handler.impl.opt.OpenAppActionHandler;
import us.zoom.zmsg.message.handler.impl.opt.UnsupportedMsgLinkHandler;
import us.zoom.zmsg.message.handler.MessageHandlerChain;
import us.zoom.zmsg.message.handler.itf.base.BuddyHandler;
import us.zoom.zmsg.message.handler.itf.opt.InputActionHandler;
import us.zoom.zmsg.message.handler.itf.opt.MessageActionHandler;
import us.zoom.zmsg.message.handler.itf.opt.MessageOptionHandler;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.ChatTrackingInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.util.MMChatUtils;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.MessageTranslator;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.MessageActionArgs;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;

/**
 * 目前首先处理 消息列表和输入框这个元素是一直存在的元素
 */
public abstract class MMCommMsgInputFragment extends MMCommonMsgFragment implements AicCallback {

    /**
     * Null until a subclass shows the input, and null again after removeChatInput. The methods
     * below check it before each use.
     */
    protected MMChatInputFragment chatInputFragment;
    protected InputState inputState;
    /**
     * Built by setMessageList. refreshMessageList and scrollMessageList do nothing while it is
     * null.
     */
    protected RecyclerViewPositionKeeper messageListHelper;

    public abstract void handleViewAction(View view, int position, MessageItem messageItem, String extra, CharSequence content);

    public abstract void clearSelection();

    public String getSessionId() {
        return getSessionArgs().getSessionId();
    }

    /**
     * Supplied by subclasses through getInputCallback. Translation code hands original or
     * translated text to it, keyed by message id.
     */
    public interface MessageInputListener {

        void onInputText(CharSequence text, String messageId);

        void onMessageUpdated(MessageItem messageItem);

        void onTextEdited(String text, String messageId);
    }

    public static class InputRequest {

        public String sessionId;
        public long requestTime;

        public InputRequest(String id, long time) {
            this.sessionId = id;
            this.requestTime = time;
        }

    }

    /**
     * Input flags plus a request id and a delay. The constructor leaves isPinned false.
     */
    public static class InputState {

        public boolean isTranslated;
        public boolean isEditing;

        public String requestId;
        public long delayMillis;
        public boolean isPinned;

        public InputState(boolean isEdit, boolean isTrans, String reqId, long delay) {
            this.isEditing = isEdit;
            this.isTranslated = isTrans;
            this.requestId = reqId;
            this.delayMillis = delay;
        }
    }


    /**
     * Every item action given to this handler is treated as a translation to the args' target
     * language, and it always reports the action as handled.
     */
    public DelegatingMessageHandler createMessageOptionHandler() {
        return new DelegatingMessageHandler(null) {
            @Override
            public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener listener, MessageItemAction action, MessageActionArgs args) {
                MMCommMsgInputFragment.this.onTranslateMessage(args.getMessageItem(), args.getTargetLanguage());
                return true;
            }
        };
    }

    @Override
    public MessageActionHandler getMessageActionHandler() {
        return super.getMessageActionHandler();
    }

    /**
     * Passes createMessageOptionHandler's result as the delegate of an otherwise empty subclass.
     */
    @Override
    public DelegatingMessageHandler createOptionHandler() {
        return new DelegatingMessageHandler(createMessageOptionHandler()) {
        };
    }

    /**
     * Returns null, so this base supplies no input action handler.
     */
    @Override
    public InputActionHandler getInputActionHandler() {
        return null;
    }

    /**
     * False when no input fragment exists. Otherwise true only if the input reports itself
     * inactive for the given delay flag.
     */
    public boolean isChatInputIdle(boolean isDelay) {
        MMChatInputFragment fragment = chatInputFragment;
        return fragment != null && !fragment.isInputActive(isDelay);
    }

    public void onTranslateMessage(MessageItem messageItem, String targetLang) {
        String msgSessionId = StringUtils.safeString(getSessionId());
        String messageId = StringUtils.safeString(messageItem.messageId);
        // Whether a translation into targetLang is already cached must be read before
        // putTranslation records that language for the message.
        boolean isTranslated = MessageTranslator.containsTranslation(msgSessionId, messageId, targetLang);
        MessageTranslator.putTranslation(msgSessionId, messageId, targetLang);
        MessageSearchViewModel model = searchViewModel();
        String oldLang = model.getSelectedLanguage();
        // If the view model's selected language differs, the message is marked as not translated
        // for that old language.
        if (!StringUtils.isSameString(oldLang, targetLang)) {
            MessageTranslator.setTranslated(msgSessionId, messageId, false, oldLang);
        }
        // A cached translation is sent straight to onTextEdited. Otherwise a request is sent, and
        // the 205 report is made only for a non-empty target, because an empty target cancels.
        if (isTranslated) {
            String text = MessageTranslator.getTranslationString(msgSessionId, messageId, targetLang);
            MessageTranslator.setTranslated(msgSessionId, messageId, true, targetLang);
            getInputCallback().onTextEdited(text, messageItem.messageId);
        } else {
            if (!StringUtils.isEmptyOrNull(targetLang)) {
                ChatInteractReporter.reportEventIndexed205(getMessengerInst(), 3);
            }
            requestTranslation(messageItem, targetLang);
        }
    }

    private void cancelTranslation(MessageItem messageItem) {
        requestTranslation(messageItem, null);
    }

    /**
     * Does nothing unless both the current session id and the message id are non-null. The
     * original text is handed to onInputText before the request is sent.
     */
    private void requestTranslation(MessageItem messageItem, String targetLang) {
        String sessionId = getSessionId();
        String requestId;
        MessageSearchViewModel model = searchViewModel();
        if (sessionId != null && messageItem.messageId != null) {
            //将原文显示出来
            CharSequence text = model.getOriginalText(sessionId, messageItem.messageId);
            getInputCallback().onInputText(text, messageItem.messageId);
            // A null or empty target cancels the translation. Any other value requests a
            // translation into that language.
            if (StringUtils.isEmptyOrNull(targetLang)) {
                //如果是取消翻译，使用接口取消翻译
                requestId = model.cancelTranslate(sessionId, messageItem.messageId);
            } else {
                //否则按目标语言去翻译
                requestId = model.translate("", targetLang, sessionId, messageItem.messageId);
            }
            LogHelper.info(getLogTag(), ListUtils.concat("translateMessage requestId=", requestId), new Object[0]);
            // A null request id is logged but not registered. The key is the log tag followed by
            // the id, while the session stored is the item's own sessionId.
            if (requestId != null) {
                model.addTranslateRequest(getLogTag() + requestId, messageItem.sessionId, messageItem.messageId);
            }
        }
    }

    @Override
    public void onCloseRequest(String sessionId) {
        // Opens the other chat and closes this one only when the id is non-empty and differs from
        // the current session. The same session is ignored.
        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isSameString(getSessionId(), sessionId)) {
            MMChatUtils.startChat(getMessengerInst(), getActivity(), sessionId);
            dismiss();
        }

    }
    @Override
    public MessageActionProvider<?> createTextHandler() {
        // Selecting an add-on forwards both ids to the input fragment, if there is one.
        return new AddonActionHandler() {

            @Override
            public void onAddonSelected(String appId, String addonId) {
                MMChatInputFragment fragment = MMCommMsgInputFragment.this.chatInputFragment;
                if (fragment != null) {
                    fragment.selectAddon(appId, addonId);
                }
            }

        };
    }

    @Override
    public MessageActionProvider<?> createMenuHandler() {
        return new OpenAppActionHandler(this) {

            @Override
            public List<MessageItemAction> getSupportedActions() {
                return super.getSupportedActions();
            }
        };
    }

    @Override
    public MessageActionProvider<?> createCommandHandler() {
        // Clears the list selection before a shortcut launches. Reads the current input text, or
        // returns null when there is no input fragment.
        return new ChatAppShortcutHandler(this) {
            @Override
            public void onBeforeLaunch() {
                MMCommMsgInputFragment.this.clearSelection();
            }

            @Override
            public String getInputText() {
                MMChatInputFragment fragment = MMCommMsgInputFragment.this.chatInputFragment;
                if (fragment != null) {
                    return fragment.getInputText();
                }
                return null;
            }
        };
    }

    @Override
    public BuddyHandler createBuddyHandler() {
        // A mention returns true only when mentions are allowed, the sender's buddy info resolves
        // with a contact type other than 1073741824, and an input fragment exists to insert it
        // into. Every other case returns false.
        return new BuddyHandlerImpl(this) {
            @Override
            public boolean onMentionBuddy(MessageItem messageItem) {
                if (canMentionBuddy()) {
                    ZmBuddyMetaInfo buddy = ChatUtils.getBuddyInfo(messageItem, getMessengerInst());
                    if (buddy != null && buddy.getContactType() != 1073741824) {
                        MMChatInputFragment fragment = MMCommMsgInputFragment.this.chatInputFragment;
                        if (fragment != null) {
                            fragment.insertAtBuddy(buddy);
                            return true;
                        }
                    }
                }
                return false;
            }

        };
    }

    @Override
    public MessageActionProvider<?> createMessageHandler() {
        // Unsupported links are passed to the subclass through handleUnsupportedLink.
        return new UnsupportedMsgLinkHandler(this) {
            @Override
            public void openUnsupportedLink(MessageItem messageItem) {
                MMCommMsgInputFragment.this.handleUnsupportedLink(messageItem);
            }
        };
    }

    @Override
    public MessageHandlerChain getBaseHandler() {
        return super.getBaseHandler();
    }

    public abstract void handleUnsupportedLink(MessageItem item);

    public abstract MessageInputListener getInputCallback();

    public abstract boolean canOpenSession(String groupId, String position, String op);

    /** Scrolls the list to the message (in the thread of threadId; fileId: a file of it). */
    public abstract void scrollToMessage(String messageId, String threadId, long fileId);

    public abstract Rect getItemRect(MessageItem item);

    public void onMessageIndexesChanged(MessageItem messageItem, List<Integer> arrayList) {

    }

    public void handleOptionClick(View view, int position, boolean isVisit) {
        // Looks the handler up by class and acts only when the result is a MessageOptionHandler.
        // Otherwise the click is dropped.
        MessageActionProvider actionHandle = getHandler(MessageOptionHandler.class);
        if (actionHandle instanceof MessageOptionHandler) {
            ((MessageOptionHandler) actionHandle).handleOptionClick(view, position, isVisit);
        }
    }

    /**
     * Static entry that removeChatInput's dispatched lambda uses to fill in the transaction.
     */
    public static void attachFragmentTransaction(MMCommMsgInputFragment mmCommMsgInputFragment, FragmentOps fragmentOps) {
        mmCommMsgInputFragment.applyTransaction(fragmentOps);
    }

    /**
     * Reads chatInputFragment when it runs, so the removal targets whatever the field holds at
     * that moment.
     */
    private void applyTransaction(FragmentOps fragmentOps) {
        fragmentOps.setAllowStateLoss(true);
        fragmentOps.setCommitNow(true);
        fragmentOps.remove(chatInputFragment);
    }

    /**
     * Returns false without sending when the input is missing or not attached. Otherwise returns
     * the input's own send result.
     */
    public boolean sendChatMessage(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType) {
        if (chatInputFragment == null || !chatInputFragment.isAdded()) {
            return false;
        }

        return chatInputFragment.sendMessage(charSequence, str, sendMsgType);
    }

    @Override
    public void openSessionPage(String sessionId, String selectId, String replId, long fileId, long replyId) {
        // Needs both a session id and a message id. If the subclass can show that message here, it
        // only scrolls. Otherwise it changes the page window cache strategy, jumps to the message
        // in its own chat page and dismisses this one.
        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(selectId)) {
            if (canOpenSession(sessionId, selectId, replId)) {
                scrollToMessage(selectId, replId, fileId);
                return;
            }
            PageWindowManager windowManager = PathReplaceRegistry.getService(PageWindowManager.class);
            if (windowManager != null) {
                windowManager.updateWindowCacheStratety(new PageWindowManager.Strategy(false, 5, false, true));
            }
            MMChatUtils.jumpToMessageWithTime(getMessengerInst(), getNavContext(), getActivity(), sessionId, selectId, replId, fileId, replyId);
            dismiss();
        }
    }

    public void updateMessageStats(ZoomMessage zoomMessage) {
        // Does nothing unless an input fragment holds tracking info. States 1, 2 and 3 leave the
        // error fields unset. Any other state, for example 5, records error code "1000", type
        // "MessageState" and value "5". The message type and end time are then set, the event is
        // sent and the tracking info is cleared.
        if (chatInputFragment == null || chatInputFragment.getTrackingInfo() == null) {
            return;
        }
        ChatTrackingInfo trackingInfo = chatInputFragment.getTrackingInfo();
        if (zoomMessage.getMessageState() != 2 && zoomMessage.getMessageState() != 1 && zoomMessage.getMessageState() != 3) {
            trackingInfo.setErrorCode("1000");
            trackingInfo.setErrorType("MessageState");
            trackingInfo.setErrorValue(String.valueOf(zoomMessage.getMessageState()));
        }
        trackingInfo.setMessageType(String.valueOf(zoomMessage.getMessageType()));
        trackingInfo.setEndTime(System.currentTimeMillis());
        ZoomLogEventTracking.eventTrackIMPerformance(trackingInfo);
        chatInputFragment.clearTrackingInfo();
    }

    public abstract void showChatInput(String sessionId, boolean delayed);

    /**
     * Shows the input without delay when none exists and returns true. Returns false when one is
     * already present.
     */
    public boolean ensureChatInput() {
        if (chatInputFragment == null) {
            showChatInput(getSessionId(), false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null when there is no input fragment.
     */
    public String getChatInputText() {
        return chatInputFragment != null ? chatInputFragment.getInputText() : null;
    }

    /**
     * Unlike replaceChatInputText, this sets the text without checking it for null or checking
     * that the fragment is attached.
     */
    public void setChatInputText(String text) {
        MMChatInputFragment fragment = this.chatInputFragment;
        if (fragment != null) {
            fragment.setDefaultText(text);
        }

    }

    /**
     * Sends only while the input fragment is attached.
     */
    public void sendChatInput(String text, boolean isDelay) {
        MMChatInputFragment fragment = this.chatInputFragment;
        if (fragment != null && fragment.isAdded()) {
            this.chatInputFragment.sendInputText(text, false);
        }

    }

    /**
     * Ignores null text, and does nothing unless the input fragment is attached.
     */
    public void replaceChatInputText(String text) {
        if (text != null) {
            MMChatInputFragment fragment = this.chatInputFragment;
            if (fragment != null && fragment.isAdded()) {
                this.chatInputFragment.setDefaultText(text);
            }
        }

    }

    /**
     * A null list leaves any existing keeper in place.
     */
    public void setMessageList(RecyclerView recyclerView) {
        if (recyclerView != null) {
            this.messageListHelper = CommListScrollerFactory.createScroller(recyclerView);
        }

    }

    /**
     * Turns on debug output and records the target on the keeper. Does nothing before
     * setMessageList.
     */
    public void refreshMessageList(String target) {
        RecyclerViewPositionKeeper keeper = this.messageListHelper;
        if (keeper != null) {
            keeper.setDebug(true);
            this.messageListHelper.saveTarget(target);
        }

    }

    /**
     * Pairs with refreshMessageList, which records a target on the same keeper.
     */
    public void scrollMessageList() {
        RecyclerViewPositionKeeper keeper = this.messageListHelper;
        if (keeper != null) {
            keeper.release();
        }

    }

    /**
     * Returns true whenever an input fragment existed. If no fragment manager of type 2 is found,
     * the reference is kept but true is still returned. Returns false when there was no input.
     */
    public boolean removeChatInput() {
        if (this.chatInputFragment != null) {
            FragmentManager fragmentManagerByType = this.getFragmentManagerByType(2);
            if (fragmentManagerByType != null) {
                (new FragmentActionDispatcher(fragmentManagerByType)).dispatch(
                        fragmentOps -> attachFragmentTransaction(this, fragmentOps));
                this.chatInputFragment = null;
            }
            return true;
        }

        return false;
    }

    public abstract ArrayList<MenuItem2> buildMessageItems(FragmentActivity activity,
            MessageItem messageItem);

    public void editMessage(MessageItem messageItem) {
        // The target language is the one MessageTranslator stored for this message, not the view
        // model's. The translate tracking event is sent before the branch.
        String sessionId = StringUtils.safeString(getSessionId());
        String messageId = StringUtils.safeString(messageItem.messageId);
        ChatEventTrackingUtils.trackMessageTranslate(getMessengerInst(), getSessionArgs().getTrackingSource(), sessionId);
        String targetLang = MessageTranslator.getTranslation(sessionId, messageId);
        // This toggles. A shown translation is switched back to the original. Otherwise the view
        // model's language is stored and a translation to it is requested.
        if (MessageTranslator.isTranslated(sessionId, messageId, targetLang)) {
            // onMessageUpdated is called only with a non-null id. The revert is reported as event
            // 208, and the message is marked as not translated for that language.
            if (messageItem.messageId != null) {
                getInputCallback().onMessageUpdated(messageItem);
            }
            ChatInteractReporter.reportEventIndexed208(getMessengerInst(), 3);
            MessageTranslator.setTranslated(sessionId, messageId, false, targetLang);
        } else {
            // The view model's language is stored for the message before the request, so the next
            // call reads it back as targetLang and takes the revert branch if it is marked as
            // translated.
            String lang = searchViewModel().getSelectedLanguage();
            if (!StringUtils.isEmptyOrNull(lang)) {
                ChatInteractReporter.reportEventIndexed205(getMessengerInst(), 3);
            }
            MessageTranslator.putTranslation(sessionId, messageId, lang);
            requestTranslation(messageItem, lang);
        }
    }

    public void updateMessageText(MessageItem messageItem) {
        // The edit is reported before any check, so it is counted even when nothing gets edited.
        ChatInteractReporter.reportEditMessage(getMessengerInst());
        if (chatInputFragment != null && chatInputFragment.isAdded()) {

            if (StringUtils.isEmptyOrNull(messageItem.messageText)) {
                return;
            }
            String messageId = StringUtils.safeString(messageItem.messageId);
            // When translation is enabled and a translation is cached for the stored language, the
            // item's messageText is overwritten with the original text. Editing then starts from
            // the source wording, and the item keeps that change.
            boolean isTranslated = MessageTranslator.containsTranslation(StringUtils.safeString(getSessionId()), messageId, MessageTranslator.getTranslation(getSessionId(), messageItem.messageId));
            if (searchViewModel().isTranslationEnabled() && isTranslated && messageItem.messageId != null)
                messageItem.messageText = searchViewModel().getOriginalText(messageItem.sessionId, messageItem.messageId);
            CharSequence message = messageItem.messageText;
            if (message != null) {
                chatInputFragment.startEditMessage(message);
            }
        }

    }
}

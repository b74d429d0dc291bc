/*
 * Keeps read-receipt counts on the user's own latest message in a chat thread and flags the
 * MessageItem that shows them. Item creation, thread data results, loads, updates and deletes all
 * lead to updateReadReceipt, which reads a JSON summary from the session. If that summary carries
 * a request id, the counts are still pending, so a handler re-runs the lookup after five seconds
 * until onReadReceiptReqReturn gets the matching id. currentReceiptMessage and readReceiptReqId
 * are the state these paths share. A ReadReceiptAction instead moves the flag by hand to a chosen
 * self-sent, non-comment message.
 */
package us.zoom.zimmsg.view.mm.thread;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.view.mm.ParkMenuItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageHelper;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAction;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsModelFactory;

public class ReadReceiptPresenter extends ThreadsBodyPresenter<ThreadsPresenterImpl> {

    /**
     * Request id from the latest JSON summary. A non-empty value means the counts are still
     * pending and a refresh is scheduled; it is cleared when the matching reply arrives.
     */
    private String readReceiptReqId;

    /**
     * The no-argument Handler uses the looper of the thread that builds the presenter, so
     * refreshes run on that thread.
     */
    private final Handler handler = new Handler();
    private final long refreshIntervalMs = 5000;
    // Re-queries the read receipt while a request is still pending
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Bad connectivity is only logged and the refresh still runs. The runnable never
            // reposts itself: refreshReadReceipt leads back into updateReadReceipt, which posts it
            // again while the summary still has a reqId, so polling is a chain of single delayed
            // posts.
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                if (!zoomMessenger.isConnectionGood()) {
                    LogHelper.log("ReadReceipt", "Internet bad", new Object[0]);
                }
                if (!StringUtils.isEmptyOrNull(readReceiptReqId)) {
                    refreshReadReceipt(sessionModel.getSessionId());
                }
            }
        }
    };

    /**
     * The single item with isReadReceiptEnabled set. Every switch clears the flag on the previous item
     * first.
     */
    @Nullable
    private MessageItem currentReceiptMessage;

    public ReadReceiptPresenter(@NonNull Context context,
                                @NonNull ThreadsAdapter adapter,
                                @NonNull SessionModel sessionModel) {
        super(context, adapter, sessionModel);
    }

    /**
     * Finds the user's last sent message in the session, checks the group size limit, moves the
     * receipt flag to that item, then either applies the counts or schedules a refresh. Any
     * missing messenger, session, message id or loaded item ends the call with no change.
     */
    private void updateReadReceipt(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = getChatContext().getMessengerHost().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }

        String latestMsgId = session.getMyLastMessageId();
        if (StringUtils.isEmptyOrNull(latestMsgId)) {
            return;
        }
        if (session.isGroup()) {
            ZoomGroup sessionGroup = session.getSessionGroup();
            if (sessionGroup == null) {
                return;
            }
            // In an audited group one member is left out of the count. For example, 501 members
            // become 500, which passes a limit of 500 because the test is strictly greater.
            int channelMemberCount = getChatContext().getMessengerHost().getMessengerInst().getChannelMemberCount(sessionId);
            if (sessionGroup.isAudited()) {
                channelMemberCount = channelMemberCount - 1;
            }
            if (channelMemberCount > zoomMessenger.getChannelMemberLimit()) {
                LogHelper.log("ReadReceipt", "exceeds group member limit", new Object[0]);
                // Over the limit no counts are read, and the list is only told to redraw.
                notifyDataChanged(true);
                return;
            }
        }
        // The message must already be loaded into the adapter. A deleted message gets no receipt.
        MessageItem latestMsgItem = findMessageItem(latestMsgId);
        if (latestMsgItem == null || latestMsgItem.isDeleted()) {
            return;
        }
        if (currentReceiptMessage != null) {
            // The same object is already flagged, so nothing is queried again. refreshReadReceipt
            // clears currentReceiptMessage so that it gets past this check.
            if (currentReceiptMessage == latestMsgItem) {
                return;
            }

            // Same message id but a new item object, as after items are rebuilt: the counts and
            // flag carry over and the reference moves, with no new query.
            if (StringUtils.isSameString(currentReceiptMessage.messageId, latestMsgId)) {
                latestMsgItem.readReceiptReadCount = currentReceiptMessage.readReceiptReadCount;
                latestMsgItem.readReceiptTotalCount = currentReceiptMessage.readReceiptTotalCount;
                latestMsgItem.isReadReceiptEnabled = currentReceiptMessage.isReadReceiptEnabled;
                currentReceiptMessage = latestMsgItem;
                return;
            }

            // A different message became the latest one. The old item is unflagged and redrawn
            // before the switch.
            currentReceiptMessage.isReadReceiptEnabled = false;
            refreshItem(currentReceiptMessage);
        }

        // An empty summary means receipts are off for this thread. The old item has already been
        // unflagged at this point.
        String readReceiptStr = session.getReadReceiptCount(latestMsgId);
        if (StringUtils.isEmptyOrNull(readReceiptStr)) {
            LogHelper.log("ReadReceipt", "Thread readReceipt setting off", new Object[0]);
            return;
        }

        // The flag is set before parsing, so a malformed summary still leaves this item flagged
        // with its earlier counts.
        currentReceiptMessage = latestMsgItem;
        latestMsgItem.isReadReceiptEnabled = true;

        try {
            JSONObject jsonObj = new JSONObject(readReceiptStr);
            // Missing keys make getString or getLong throw, which is reported below. For example,
            // {"reqId":"","readCount":3,"totalCount":5} applies 3 of 5 and fetches the reader
            // list. A non-empty reqId ignores the counts and schedules a refresh.
            readReceiptReqId = jsonObj.getString("reqId");
            long readCount = jsonObj.getLong("readCount");
            long totalCount = jsonObj.getLong("totalCount");
            if (StringUtils.isEmptyOrNull(readReceiptReqId)) {
                currentReceiptMessage.readReceiptReadCount = readCount;
                currentReceiptMessage.readReceiptTotalCount = totalCount;
                currentReceiptMessage.readReceiptList = session.getReadReceiptList(latestMsgId);
                notifyDataChanged(true);
            } else {
                LogHelper.log("ReadReceipt", "post readReceiptRefreshRunnable", new Object[0]);
                // Removing any pending post first keeps at most one refresh queued.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, refreshIntervalMs);
            }
            LogHelper.log("ReadReceipt", "Message content: " + currentReceiptMessage.messageText, new Object[0]);
        } catch (JSONException e) {
            ExceptionLogger.report(e);
        }
    }

    /**
     * A manual choice is allowed only for self-sent, non-comment messages. It neither redraws nor
     * queries counts, and leaves any pending reqId alone.
     */
    private void selectReadReceiptMessage(String messageId) {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        MessageItem messageItem = findMessageItem(messageId);
        if (messageItem == null || !messageItem.isSelfSent() || messageItem.isComment) {
            return;
        }
        if (currentReceiptMessage != null) {
            currentReceiptMessage.isReadReceiptEnabled = false;
        }
        messageItem.isReadReceiptEnabled = true;
        currentReceiptMessage = messageItem;
    }

    public void onReadReceiptReqReturn(String reqId) {
        LogHelper.log("ReadReceipt", "onReadReceiptReqReturn", new Object[0]);
        // Replies to older requests are ignored; only the current reqId stops polling, and the
        // final counts are then read and drawn.
        if (StringUtils.isSameString(reqId, readReceiptReqId)) {
            readReceiptReqId = null;
            handler.removeCallbacks(refreshRunnable);
            refreshReadReceipt(sessionModel.getSessionId());
        }
    }

    /**
     * Clearing currentReceiptMessage forces updateReadReceipt to query the counts again, even when
     * the latest message is unchanged.
     */
    public void refreshReadReceipt(@Nullable String sessionId) {
        if (currentReceiptMessage != null) {
            currentReceiptMessage.isReadReceiptEnabled = false;
            currentReceiptMessage = null;
        }
        updateReadReceipt(sessionId);
    }

    @Override
    public void onMessageDeleted(boolean isMe, @Nullable ZoomMessage message, String messageId, long sendTime) {
        super.onMessageDeleted(isMe, message, messageId, sendTime);
        // Only the user's own deletions can remove the message that carries the receipt.
        if (!isMe || currentReceiptMessage == null || StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        if (StringUtils.isSameString(currentReceiptMessage.messageId, messageId)) {
            // The deleted item is dropped without being unflagged, and the new latest own message
            // is then looked up.
            currentReceiptMessage = null;
            updateReadReceipt(sessionModel.getSessionId());
        }
    }

    @Override
    public void onMessageUpdated(@Nullable String sessionId, String messageId) {
        super.onMessageUpdated(sessionId, messageId);
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        if (currentReceiptMessage != null
                && StringUtils.isSameString(sessionModel.getSessionId(), sessionId)
                && StringUtils.isSameString(currentReceiptMessage.messageId, messageId)) {
            // Nulling the reference makes updateReadReceipt re-read the counts for the edited
            // message instead of taking the same-object shortcut.
            currentReceiptMessage = null;
            updateReadReceipt(sessionModel.getSessionId());
        }
    }

    public String getReqId() {
        return readReceiptReqId;
    }

    public MessageItem getCurrentMessage() {
        return currentReceiptMessage;
    }

    /**
     * Each created item triggers a full recompute, so loading many items means many session
     * lookups.
     */
    @Override
    public MessageItem createItem(ZoomMessage msg) {
        MessageItem messageItem = super.createItem(msg);
        updateReadReceipt(sessionModel.getSessionId());
        return messageItem;
    }

    /**
     * Each message's helper is a ParkMenuItem built from the module and router singletons.
     */
    @Override
    public MessageHelper createMessageHelper(String messageId) {
        return new ParkMenuItem(context, messageId, MessengerModule.getInstance(), NavigationRouter.getInstance());
    }

    @Override
    public ThreadsModelFactory<ThreadsPresenterImpl> createModelFactory(SessionModel sessionModel) {
        return new ReadReceiptPresenterProvider(this);
    }

    @Override
    public void onThreadDataResult(@Nullable IMProtos.ThreadDataResult result, boolean isFirst) {
        super.onThreadDataResult(result, isFirst);
        updateReadReceipt(sessionModel.getSessionId());
    }

    /**
     * Only live own messages (not comments, not history) force a re-query, since only they can
     * become the user's latest sent message.
     */
    @Override
    public MessageItem onMessageLoaded(ZoomMessage zoomMessage, boolean update) {
        MessageItem msgItem = super.onMessageLoaded(zoomMessage, update);
        if (msgItem != null && msgItem.isSelfSent() && !msgItem.isComment && !msgItem.isHistory) {
            refreshReadReceipt(sessionModel.getSessionId());
        }
        return msgItem;
    }

    /**
     * Builds a ThreadsPresenterImpl from the base factory's messengerInst and sourceUI and from
     * the presenter's sink UI.
     */
    private static class ReadReceiptPresenterProvider extends ThreadsModelFactory<ThreadsPresenterImpl> {
        public ReadReceiptPresenterProvider(ThreadsBodyPresenter<ThreadsPresenterImpl> p) {
            super(p);
        }

        @Override
        public ThreadsPresenterImpl create() {
            return new ThreadsPresenterImpl(
                    messengerInst,
                    presenter.getSessionModel().getSinkUI(),
                    sourceUI
            );
        }
    }

    /**
     * Only ReadReceiptAction is handled and reported with true. Every other action returns false
     * for other handlers.
     */
    @Override
    public boolean handleAction(ThreadsAction action) {
        if (action instanceof us.zoom.zmsg.view.mm.thread.action.ReadReceiptAction) {
            selectReadReceiptMessage(((us.zoom.zmsg.view.mm.thread.action.ReadReceiptAction) action).getMessageId());
            return true;
        }
        return false;
    }
}

/*
 * Shows a paged list of chat messages attached to one message of a chat session, inside a dialog
 * fragment. onCreateView reads the session, message and meeting IDs from the arguments, builds the
 * list and registers the messenger listener. After the first layout, loadLocalMessages either
 * fills the adapter from the message's local vector or starts a first-page sync. Scrolling to the
 * bottom calls requestMessageSync for the next page, using the sync context's lastValue. Responses
 * arrive in MCC_OnSyncMessage, which keeps only the one matching syncRequestId, and the listener
 * is removed again in onDestroyView.
 */
package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;


import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.model.ChatMessageModel;
import us.zoom.zmsg.model.MessageSyncContext;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.adapter.ChatMessageAdapter;

public abstract class MeetingChatMessageListFragment extends ZMDialogFragment
        implements View.OnClickListener, FakeSessionHost {
    /**
     * Page size sent with both the first-page request and every follow-up page request.
     */
    private static final int pageSize = 30;

    private View titleBar;
    private View backButton;
    private View closeButton;
    private ZMEllipsisTextView titleView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ChatMessageAdapter adapter;

    private String sessionId;
    private String messageId;
    private String meetingId;
    private String meetingTopic;
    /**
     * ID returned by the latest MCCSyncMessage call; each new request overwrites it, so a response
     * to an older request no longer matches and is dropped.
     */
    private String syncRequestId;

    /**
     * Runs the end-of-list check on every scroll state change, so one fling can check more than
     * once; repeat requests are held back only by the sync context's hasMore and state fields.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            loadMoreIfAtEnd(recyclerView);
        }
    };

    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void MCC_OnSyncMessage(String requestId, ZMsgProtos.MCCSyncMessageResp result) {
            // Ignores responses to requests this fragment did not start, or that an older request
            // has since replaced.
            if (requestId == null || result == null
                    || !StringUtils.isSameString(requestId, syncRequestId)) {
                return;
            }

            ZMsgProtos.MCCSyncMessageParam param = result.getReqParam();
            if (param == null) {
                return;
            }

            // The spinner stops on any matching response with a request param, even when the
            // response carries no messages.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            List<ChatMessageModel> messageList = new ArrayList<>();
            List<ZMsgProtos.MCCMessageInfo> list = result.getResultList();
            // A null or empty result still leads to a call on the adapter below; on a first-page
            // response, setData gets an empty list and the shown list is cleared.
            if (!CollectionUtils.isCollectionEmpty(list)) {
                for (ZMsgProtos.MCCMessageInfo item : list) {
                    messageList.add(ChatMessageModel.fromProto(item));
                }
            }

            if (adapter != null) {
                // An empty last value means the first page was requested.
                if (StringUtils.isEmptyOrNull(param.getLastValue())) {
                    adapter.setData(messageList);
                } else {
                    // Later pages go after the current items, matching the load-more trigger at
                    // the bottom of the list.
                    adapter.addAll(messageList);
                }
            }
        }
    };

    private void loadMoreIfAtEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null) {
            return;
        }

        // The cast relies on the LinearLayoutManager set in onCreateView.
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        // A child count of zero means nothing is laid out yet, so no page is requested. Example:
        // with 30 items and last visible position 29, 29 >= 30 - 1 holds and the next page is
        // requested.
        if (layoutManager.getChildCount() > 0 && layoutManager.getItemCount() >= layoutManager.getChildCount()) {
            if (lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                requestMessageSync();
            }
        }
    }

    /**
     * Both header buttons close through finishFragment(true) rather than a plain dialog dismiss.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * Returns true only when it has just started a sync request and got back a non-empty ID. Both
     * callers use the result to decide whether the refresh spinner keeps running. Local messages
     * found, a failed lookup or a context state of 1 all return false.
     */
    public boolean loadLocalMessages() {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return false;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomChatSession zoomSession = zoomMessenger.findSessionById(sessionId);
        if (zoomSession == null) {
            return false;
        }

        ZoomMessage zoomMessage = zoomSession.getMessageById(messageId);
        if (zoomMessage == null) {
            return false;
        }

        List<ChatMessageModel> messages = zoomMessage.MCCGetMessageVec();
        if (!CollectionUtils.isCollectionEmpty(messages)) {
            if (adapter != null) {
                adapter.setData(messages);
            }
            // Local data is already shown, so false tells the caller to stop the spinner.
            return false;
        } else {
            MessageSyncContext context = zoomMessage.MCCGetMessageSyncCtx();
            // When the context state is 1, no new first-page request is sent.
            if (context != null && context.state == 1) {
                return false;
            }

            // No last value is set here, so the response's param has an empty lastValue and the
            // listener replaces the list instead of appending.
            syncRequestId = zoomMessenger.MCCSyncMessage(
                    ZMsgProtos.MCCSyncMessageParam.newBuilder()
                            .setSessionId(sessionId)
                            .setMessageId(messageId)
                            .setMeetingId(meetingId)
                            .setPageSize(pageSize)
                            .build());
        }

        return !StringUtils.isEmptyOrNull(syncRequestId);
    }

    /**
     * Pull-to-refresh handler. If a sync was started, the spinner stays on until MCC_OnSyncMessage
     * turns it off.
     */
    private void finishRefreshIfNoLocal() {
        if (!loadLocalMessages()) {
            // refreshLayout is non-null here because this handler is only set on a non-null
            // refreshLayout.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Asks for the next page only when a sync context exists, it reports more data, and its state
     * is not 1. Passing lastValue makes the response append to the list.
     */
    private void requestMessageSync() {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession zoomSession = zoomMessenger.findSessionById(sessionId);
        if (zoomSession == null) {
            return;
        }

        ZoomMessage zoomMessage = zoomSession.getMessageById(messageId);
        if (zoomMessage == null) {
            return;
        }

        MessageSyncContext context = zoomMessage.MCCGetMessageSyncCtx();
        if (context != null && context.hasMore && context.state != 1) {
            syncRequestId = zoomMessenger.MCCSyncMessage(
                    ZMsgProtos.MCCSyncMessageParam.newBuilder()
                            .setSessionId(sessionId)
                            .setMessageId(messageId)
                            .setMeetingId(meetingId)
                            .setPageSize(pageSize)
                            .setLastValue(context.lastValue)
                            .build());
        }
    }

    @Override
    public void onClick(View v) {
        // The close button gets this listener only on tablets; the back button gets it on all
        // devices.
        if (v == backButton || v == closeButton) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_meeting_chat_list_fragment,
                container, false);

        // Without arguments all IDs stay null; an empty messageId then stops both loading paths at
        // their first check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sessionId = bundle.getString("sessionID");
            messageId = bundle.getString("messageID");
            meetingId = bundle.getString("meetingID");
            meetingTopic = bundle.getString("meetingTopic");
        }

        titleBar = root.findViewById(R.id.panelTitleBar);
        backButton = root.findViewById(R.id.btnBack);
        closeButton = root.findViewById(R.id.btnClose);
        titleView = root.findViewById(R.id.txtTitle);
        refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::finishRefreshIfNoLocal);
        }

        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            // One-shot layout listener: it removes itself on its first call, so the first load
            // runs once, after the list has been measured. refreshLayout is used here without a
            // null check.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            recyclerView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            boolean isFetching = loadLocalMessages();
                            refreshLayout.setRefreshing(isFetching);
                        }
                    });
            recyclerView.addOnScrollListener(scrollListener);

            // The adapter is set after the layout listener is added but before the first layout
            // pass, so it exists when loadLocalMessages calls setData.
            adapter = new ChatMessageAdapter(getContext(), getMessengerInst(), getNavContext());
            recyclerView.setAdapter(adapter);
        }

        // On tablets the header is restyled and the close button replaces the back button. The
        // back button still gets its click listener below, although it is hidden.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            if (titleBar != null) {
                titleBar.setBackgroundColor(getResources().getColor(R.color.zm_white));
            }
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
                closeButton.setVisibility(View.VISIBLE);
            }
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (titleView != null) {
            titleView.setText(meetingTopic);
        }

        // Registered on each view creation and removed in onDestroyView, so each created view
        // holds one registration.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Removed before super so no sync response reaches this fragment after its views are torn
        // down.
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
        super.onDestroyView();
    }
}

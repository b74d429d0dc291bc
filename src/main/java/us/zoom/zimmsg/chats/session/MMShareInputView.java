/*
 * Builds a scrolling share/forward panel that previews a chat message or a file, lets the user add
 * a note with @ and # mentions and emoji, and hands the selected target sessions plus that note to
 * a ShareInputListener. The host must call setFragment and setSessionsListView before most actions
 * do anything: button labels, mention popups and sharing all read the current selection from the
 * list view, and the fragment supplies the activity, dialogs and fragment transactions. Messenger
 * callbacks, registered only while the view is attached to a window, route contact and
 * channel-member search results to the open command popup, and group-search and group-action
 * results into the share-to-group flow. That flow runs searchGroupForSelection, then
 * handleGroupSearchResult, and then either shares into an existing group or calls
 * makeGroupAndShare, whose asynchronous result comes back through handleGroupAction and
 * handleMakeGroupResult.
 */
package us.zoom.zimmsg.chats.session;

import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ListUtils;
import kotlin.collections.CollectionsKt;
import us.zoom.uicommon.utils.WaitingDialogUtils;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.FragmentUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.view.IMCommandEditText;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.composebox.ComposeEmojiInserter;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtPrefixSpan;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.msgapp.model.AtSpanInfo;
import us.zoom.zmsg.msgapp.model.AtStyleSpan;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.AddBuddyToGroupAction;
import us.zoom.zmsg.util.DlpPolicyUtils;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zmsg.view.mm.MentionPopupWindow;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.MMCommandPopup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;

/**
 * The view is its own click listener for its buttons and its own OnCommandActionListener, so the
 * note editor reports '@' and '#' triggers and caret changes back here. Every constructor inflates
 * the layout through initViews. A view field stays null if the layout lacks its id, and most
 * methods null-check the fields before using them.
 */
public class MMShareInputView extends ScrollView implements View.OnClickListener,
        CommandEditText.OnCommandActionListener {
    /**
     * inputMode holds one of these two values, and the names run opposite to the screen state. In
     * MODE_KEYBOARD, applyEmojiMode hides the soft keyboard, shows the emoji panel and gives the
     * button a keyboard icon. In MODE_EMOJI the panel is hidden, the keyboard is requested and the
     * button shows the emoji icon.
     */
    private static final int MODE_EMOJI = 0;
    private static final int MODE_KEYBOARD = 1;

    private View notePanel;
    private View sharePanel;
    private AvatarView noteAvatar;
    private TextView noteShareFromText;
    private TextView noteShareGroupText;
    private TextView noteShareTimeText;
    private TextView noteShareContentText;
    private IMCommandEditText noteEditView;
    private View noteEditLayout;
    private FrameLayout emojiPanel;
    private ImageButton emojiButton;
    private Button shareButton;
    private Button shareAndCreateButton;
    private View forwardAlertLayout;
    private ImageButton forwardAlertClose;

    private int inputMode = MODE_EMOJI;
    /**
     * Request id of a make-group call whose result is still pending. handleMakeGroupResult acts
     * only on a GroupAction whose reqId equals it, and then sets it to an empty string.
     */
    private String pendingReqId;
    /**
     * Key returned by searchGroupByBuddyJids. handleGroupSearchResult ignores any response whose
     * reqId does not match it case-insensitively, and nothing in this class clears it after a
     * match.
     */
    private String pendingSearchKey = null;
    /**
     * Set to true by updateShareFileInfo, after which the button labels read share instead of
     * forward. No code in this class sets it back to false.
     */
    private boolean isShareAction = false;
    /**
     * Editor index just after the trigger character, recorded when a popup item is picked. The
     * insert methods check the character at triggerPosition - 1, then reset this field to 0.
     */
    private int triggerPosition;
    /**
     * Trigger value from the last buddy popup click. It is passed unchanged to insertMentionSpan.
     */
    private int commandIndex = -1;
    /**
     * Session the mention popups were opened for. Each popup request resets it to null and sets it
     * only once exactly one selected session resolves; showMentionPopup and the span update for
     * added buddies both need it.
     */
    private ZoomChatSession currentSession;
    /**
     * Buddies who were mentioned while not channel members, kept so that updateMentionPopup can
     * map typed text back to their metadata. Entries are only ever appended, so the same buddy can
     * appear more than once.
     */
    private List<ZmBuddyMetaInfo> mentionedBuddies = new ArrayList<>();
    /**
     * Limits the "too many targets" mention toast to its first occurrence. Both popup methods set
     * it to false, and nothing in this class sets it back.
     */
    private boolean memberErrorShown = true;

    private MMSelectSessionAndBuddyListView sessionsListView;
    /**
     * Add-buddy loader for a single session, created lazily and rebuilt when the session id
     * changes (see getOrCreateMentionLoader).
     */
    private AddBuddyToGroupAction mentionLoader;
    private String mentionLoaderSessionId;
    protected MMCommandPopup commandPopup;
    protected MentionPopupWindow popupWindow;
    private ShareInputListener shareInputListener;
    private StickerInputViewFragment stickerFragment;
    private ZMDialogFragment fragment;

    /**
     * Passed to every MentionPopupWindow. When the user asks to add the mentioned buddy to the
     * group, it opens the add-buddy dialog through the loader for that session. If there is no
     * host fragment, the loader is null and nothing happens.
     */
    private MMChatInputFragment.AddToGroupListener mCommandListener = new MMChatInputFragment.AddToGroupListener() {

        @Override
        public void onAddToGroup(String sessionId, ZmBuddyMetaInfo buddyMetaInfo) {
            AddBuddyToGroupAction loader = getOrCreateMentionLoader(sessionId);
            if (loader != null) {
                loader.showAddBuddyDialog(MessengerModule.getInstance().getZoomMessenger(), buddyMetaInfo);
            }
        }
    };

    /**
     * Forwards exhaustive, local and channel-member search responses to the active command popup,
     * which uses them to fill its suggestions. With no popup open, each response is dropped in the
     * handler methods further down.
     */
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {

        @Override
        public void Indicate_ExhaustiveSearchContactResponse(int nRequestId, String searchKey, String nextToken,
                List<String> result, List<String> jid) {
            onExhaustiveSearchResult(nRequestId, searchKey, nextToken, result, jid);
        }

        @Override
        public void Indicate_LocalSearchContactResponse(String searchKey, List<String> list) {
            onLocalSearchResult(searchKey, list);
        }

        @Override
        public void Indicate_SearchChannelMemberResponse(String sessionId, int err,
                IMProtos.ChannelMemberSearchResponse response) {
            onChannelMemberSearchResult(sessionId, err, response);
        }
    };

    /**
     * Receives group-search results and group actions, which drive the share-to-group flow started
     * by the share-and-create button.
     */
    private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult searchResult, String reqId) {
            handleGroupSearchResult(searchResult, reqId);
        }

        @Override
        public void onGroupAction(final int groupAction, final GroupAction action, final String reqId,
                MessengerInstance messengerImpl) {
            handleGroupAction(groupAction, action, reqId);
        }
    };

    /**
     * Every constructor inflates and wires the layout at once through initViews, so the views
     * exist before setFragment is called. The sticker fragment is created here but is attached to
     * a fragment manager only later.
     */
    public MMShareInputView(Context context) {
        super(context);
        initViews(context);
    }

    public MMShareInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MMShareInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MMShareInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Registration here is paired with removal in onDetachedFromWindow, so a search or group
     * response that arrives while the view is detached never reaches this view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUiListener);
        MessengerModule.getInstance().getIMCallbackUI().addListener(imCallbackListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUiListener);
        MessengerModule.getInstance().getIMCallbackUI().removeListener(imCallbackListener);
    }

    /**
     * The host dialog fragment. It supplies the activity, fragment managers, strings and view
     * lifecycle owner, and most actions return early while it is null.
     */
    public void setFragment(ZMDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Source of the selected target session ids. Labels, enablement, mentions and sharing all call
     * getSelectedList on demand rather than keeping a copy.
     */
    public void setSessionsListView(MMSelectSessionAndBuddyListView listView) {
        this.sessionsListView = listView;
    }

    public void setShareInputListener(ShareInputListener listener) {
        this.shareInputListener = listener;
    }

    /**
     * Scans the editor's filters for LengthFilter entries. The first one whose max differs from
     * maxLength is replaced in the same array, the array is reapplied and the method returns. A
     * filter that already matches is left alone, and if there is no LengthFilter at all, nothing
     * changes.
     */
    public void setInputMaxLength(int maxLength) {
        if (noteEditView == null) {
            return;
        }
        InputFilter[] filters = noteEditView.getFilters();
        int len = filters.length;
        for (int index = 0; index < len; ++index) {
            InputFilter filter = filters[index];
            if (filter instanceof InputFilter.LengthFilter) {
                InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) filter;
                if (lengthFilter.getMax() != maxLength) {
                    filters[index] = new InputFilter.LengthFilter(maxLength);
                    noteEditView.setFilters(filters);
                    return;
                }
            }
        }
    }

    /**
     * Relabels and enables the buttons after the selection changes; it returns early if the
     * fragment is not added or no list view is set. isShare picks which rule set applies, and
     * isShareEnabled decides the create-group button in both cases.
     */
    public void updateShareButtonText(String sessionId, boolean isShare) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (sessionsListView == null) {
            return;
        }
        List<String> selectedSessions = sessionsListView.getSelectedList();
        if (isShare) {
            // With isShare true, one or two selected sessions get the plain label and any other
            // count gets the "separately" label. For example, two targets give Share or Forward,
            // and three give Share separately or Forward separately, depending on isShareAction.
            if (!CollectionUtils.isListEmpty(selectedSessions) && selectedSessions.size() <= 2) {
                if (shareButton != null) {
                    shareButton.setText(getContext()
                            .getString(isShareAction ? R.string.zm_btn_share : R.string.zm_btn_forward_716238));
                }
            } else {
                if (shareButton != null) {
                    shareButton.setText(getContext().getString(isShareAction ? R.string.zm_btn_share_separately_611090
                            : R.string.zm_btn_forward_separately_716238));
                }
            }
            // disable sharing when the only selected session is the given one
            if (!CollectionUtils.isListEmpty(selectedSessions) && selectedSessions.size() == 1
                    && StringUtils.isSameString(selectedSessions.get(0), sessionId)) {
                if (shareButton != null) {
                    shareButton.setEnabled(false);
                }
                // Only when the single target equals sessionId are mention spans of types 2, 3 and
                // 5 stripped, with a failure toast. In this branch the share button is only ever
                // disabled, never enabled.
                if (noteEditView != null
                        && (noteEditView.hasSpanType(2) || noteEditView.hasSpanType(3)
                        || noteEditView.hasSpanType(5))) {
                    noteEditView.clearCommandSpans();
                    ZMToastHelper.Companion.showWithIcon(
                            fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
                            1, R.drawable.zm_mm_msg_state_fail);
                }
            }

            if (shareAndCreateButton != null) {
                shareAndCreateButton.setEnabled(isShareEnabled(selectedSessions, sessionId, true));
            }
        } else {
            // With isShare false, only an empty selection keeps the plain label. Any non-empty
            // selection, even one session, switches to the "separately" label and strips existing
            // mention spans, and the share button is then enabled whatever the selection.
            if (CollectionUtils.isListEmpty(selectedSessions)) {
                if (shareButton != null) {
                    shareButton.setText(getContext()
                            .getString(isShareAction ? R.string.zm_btn_share : R.string.zm_btn_forward_716238));
                }
            } else {
                if (shareButton != null) {
                    shareButton.setText(getContext().getString(isShareAction ? R.string.zm_btn_share_separately_611090
                            : R.string.zm_btn_forward_separately_716238));
                }
                if (noteEditView != null
                        && (noteEditView.hasSpanType(2) || noteEditView.hasSpanType(3)
                        || noteEditView.hasSpanType(5))) {
                    noteEditView.clearCommandSpans();
                    ZMToastHelper.Companion.showWithIcon(
                            fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
                            1, R.drawable.zm_mm_msg_state_fail);
                }
            }

            if (shareAndCreateButton != null) {
                shareAndCreateButton.setEnabled(isShareEnabled(selectedSessions, sessionId, false));
            }

            if (shareButton != null) {
                shareButton.setEnabled(true);
            }
        }
    }

    /**
     * A lighter refresh with no source session: share is enabled whenever anything is selected,
     * and the create-group button is judged by isShareEnabled with a null session id.
     */
    public void updateButtonStates() {
        if (sessionsListView == null) {
            return;
        }

        List<String> selectedSessions = sessionsListView.getSelectedList();
        if (shareButton != null) {
            shareButton.setEnabled(!CollectionUtils.isListEmpty(selectedSessions));
        }

        updateAddToGroupVisibility();

        if (shareAndCreateButton != null) {
            shareAndCreateButton.setEnabled(isShareEnabled(selectedSessions, null, false));
        }
    }

    /**
     * Hides the share-and-create button when the messenger reports setting 13 enabled, and shows
     * it otherwise. With no messenger, the visibility is left as it was.
     */
    private void updateAddToGroupVisibility() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZmViewWrapper.setVisibility(shareAndCreateButton, zoomMessenger.isSettingsEnabled(13) ? GONE : VISIBLE);
    }

    // Whether the selection can be shared into a new group chat
    public boolean isShareEnabled(List<String> sessions, String sessionId, boolean isShare) {
        // Returns false at the first failed check and true only if every check passes. With no
        // messenger or no own account, it always returns false.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return false;
        }
        // With no source session, the selection must be non-empty, contain no group session, and
        // not be exactly two entries that include the user's own JID. For example, {A, B} passes
        // and {A, self} fails.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            if (CollectionUtils.isListEmpty(sessions)) {
                return false;
            }
            for (String id : sessions) {
                ZoomChatSession session = zoomMessenger.findSessionById(id);
                if (session != null && session.isGroup()) {
                    return false;
                }
            }
            if (sessions.size() == 2 && sessions.contains(myself.getJid())) {
                return false;
            }
        } else {
            if (CollectionUtils.isListEmpty(sessions)) {
                return false;
            }
            // When sharing, at least three entries are required. Exactly three entries that
            // include self fail unless sessionId is self: {A, B, self} with sessionId A fails,
            // while {A, B, C} goes on to the group check.
            if (isShare) {
                if (sessions.size() <= 2) {
                    return false;
                }
                if (sessions.size() == 3 && sessions.contains(myself.getJid())
                        && !TextUtils.equals(myself.getJid(), sessionId)) {
                    return false;
                }
            } else {
                // When forwarding, the source session must not be a group. A single selected entry
                // also fails if it is self or if the source is self, for example {self}, or {A}
                // with sessionId equal to the own JID.
                ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
                if (session != null && session.isGroup()) {
                    return false;
                }
                if (sessions.size() == 1
                        && (sessions.contains(myself.getJid()) || TextUtils.equals(myself.getJid(), sessionId))) {
                    return false;
                }
            }
            // Lastly, every selected id other than sessionId must not be a group session. The
            // source id is skipped here because the branches above already judged it.
            for (String id : sessions) {
                if (!TextUtils.equals(sessionId, id)) {
                    ZoomChatSession session = zoomMessenger.findSessionById(id);
                    if (session != null && session.isGroup()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fills the preview from one of three inputs: a message (sessionId and messageId both set), a
     * file (only webFileId set), or neither. If any preview view is null, it returns without
     * changing anything. A missing messenger, own account, file manager, session or message hides
     * the whole note panel.
     */
    public void updateNotePreview(String sessionId, String messageId, String webFileId) {

        if (getContext() == null || notePanel == null || sharePanel == null
                || noteShareGroupText == null || noteEditView == null || noteAvatar == null
                || noteShareFromText == null || noteShareTimeText == null
                || noteShareContentText == null) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            notePanel.setVisibility(GONE);
            return;
        }

        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            notePanel.setVisibility(GONE);
            return;
        }

        final MMFileContentMgr cmmFileContentMgr = MessengerModule.getInstance().getFileContentMgr();
        if (cmmFileContentMgr == null) {
            notePanel.setVisibility(GONE);
            return;
        }

        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId)) {
            sharePanel.setVisibility(VISIBLE);

            boolean hideSenderInfo = false;
            ZmBuddyMetaInfo senderBuddyMetaInfo = null;
            ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
            if (chatSession == null) {
                notePanel.setVisibility(GONE);
                return;
            }
            ZoomMessage zoomMessage = chatSession.getMessageByXMPPGuid(messageId);
            if (zoomMessage == null) {
                notePanel.setVisibility(GONE);
                return;
            }

            // A note attached to a forwarded message can have an empty body and carry the
            // forwarded content as its first link unfurling. In that case the preview switches to
            // that inner message whenever it can be loaded from the same session.
            if (zoomMessage.isNoteMsgForForwardedMsg() || zoomMessage.isNoteMsgForForwardedBotMsg()) {
                if (StringUtils.isEmptyOrNull(zoomMessage.getBody())) {
                    List<String> linkUnfurlings = zoomMessage.getLinkUnfurlings();
                    if (!CollectionUtils.isListEmpty(linkUnfurlings)) {
                        ZoomMessage zoomMessageTmp =
                                chatSession.getMessageByXMPPGuid(linkUnfurlings.get(0));
                        if (zoomMessageTmp != null) {
                            zoomMessage = zoomMessageTmp;
                        }
                    }
                }
            }

            // For a forwarded message, the sender line is first set to a hidden-name label that
            // differs for group and direct origins. When attribution is allowed, a positive
            // original timestamp is shown (otherwise hidden), and the original message is looked
            // up from its brief info. If it is found, chatSession and zoomMessage switch to it for
            // the rest of the method; if not, sender details stay hidden.
            boolean isForwardedMessage = zoomMessage.isForwardedMessage();
            if (isForwardedMessage) {
                ZMsgProtos.OriginalMessageInfo originalMessageInfo = zoomMessage.getOriginalMessageInfo();
                if (originalMessageInfo != null) {
                    if (originalMessageInfo.getIsGroup()) {
                        noteShareFromText.setText(
                                R.string.zm_mm_lbl_forward_name_hidden_801492);
                    } else {
                        noteShareFromText.setText(
                                R.string.zm_mm_lbl_forward_direct_message_name_hidden_870826);
                    }

                    if (originalMessageInfo.getIsShowAttribute()) {
                        ZMsgProtos.MessageBriefInfo messageBriefInfo = originalMessageInfo.getMsgInfo();
                        if (messageBriefInfo != null) {
                            if (messageBriefInfo.getTimestamp() > 0) {
                                noteShareTimeText.setVisibility(VISIBLE);
                                noteShareTimeText.setText(TimeFormatUtils
                                        .formatTime(getContext(), messageBriefInfo.getTimestamp()));
                            } else {
                                noteShareTimeText.setVisibility(GONE);
                            }

                            ZoomChatSession zoomChatSession =
                                    zoomMessenger.findSessionById(messageBriefInfo.getSessionId());
                            ZoomMessage zoomMessageTmp = null;
                            if (zoomChatSession != null) {
                                zoomMessageTmp = zoomChatSession.getMessageById(messageBriefInfo.getMsgId());
                            }
                            if (zoomMessageTmp != null) {
                                chatSession = zoomChatSession;
                                zoomMessage = zoomMessageTmp;
                            } else {
                                // the original message is not available
                                hideSenderInfo = true;
                            }
                        }
                    } else {
                        noteShareTimeText.setVisibility(GONE);
                        hideSenderInfo = true;
                    }
                }
            }

            // These use the session and message that may have been swapped above, so a forwarded
            // message is judged by its original session.
            boolean isSelfMsg = TextUtils.equals(zoomMessage.getSenderID(), buddy.getJid());
            boolean isGroupMsg = chatSession.isGroup();
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(chatSession.getSessionId());

            // The forward alert starts out visible. It is hidden again only for a public room, or
            // for a direct session whose buddy is the user's own notes.
            if (forwardAlertLayout != null) {
                forwardAlertLayout.setVisibility(VISIBLE);
            }
            if (isGroupMsg) {
                if (zoomGroup != null) {
                    if (!hideSenderInfo) {
                        String groupName = zoomGroup.getGroupDisplayName(getContext());
                        groupName = getGroupDisplayNameForShare(zoomGroup, groupName);
                        if (StringUtils.isEmptyOrNull(groupName)) {
                            groupName = "";
                        }
                        noteShareGroupText.setText(getContext().getString(
                                R.string.zm_mm_share_note_from_group_name_406646, groupName));
                    }
                    if (zoomGroup.isPublicRoom() && forwardAlertLayout != null) {
                        forwardAlertLayout.setVisibility(GONE);
                    }
                }
            } else {
                // The direct-message buddy is looked up by the sessionId argument, not by the
                // session that may have been swapped above.
                ZoomBuddy otherBuddy = zoomMessenger.getBuddyWithJID(sessionId);
                if (otherBuddy != null) {
                    senderBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(otherBuddy, MessengerModule.getInstance());
                    if (senderBuddyMetaInfo != null && senderBuddyMetaInfo.isMyNote()
                            && forwardAlertLayout != null) {
                        // DM with self
                        forwardAlertLayout.setVisibility(GONE);
                    }
                }
            }

            MessageItem messageItem = MessageItem.create(MessengerModule.getInstance(),
                    NavigationRouter.getInstance(), zoomMessage, sessionId, zoomMessenger, isGroupMsg, isSelfMsg,
                    getContext(), senderBuddyMetaInfo, cmmFileContentMgr, zoomMessage.isForwardedMessage());
            if (messageItem == null) {
                notePanel.setVisibility(GONE);
                return;
            }

            // Message types 59 and 60 that carry at least one file, given a non-empty webFileId,
            // switch the preview to the file path instead of the message text.
            boolean showFileInfo =
                    (messageItem.getMessageType() == 60
                            || messageItem.getMessageType() == 59)
                            && !messageItem.zoomFiles.isEmpty() && !StringUtils.isEmptyOrNull(webFileId);

            if (!showFileInfo) {
                // show the note input only when forwarding is allowed for this session
                if (zoomMessenger.isForwardMessageEnabled()
                        && !ChatUtils.isForwardNoteDisabled(sessionId, MessengerModule.getInstance())) {
                    if (noteEditLayout != null) {
                        noteEditLayout.setVisibility(VISIBLE);
                    }
                } else {
                    if (noteEditLayout != null) {
                        noteEditLayout.setVisibility(GONE);
                    }
                }

                // Sender details come from the message item's buddy info when it has one; a
                // shared-space general channel name passes through getGroupDisplayNameForShare and
                // falls back to the screen name. Otherwise, if the sender JID is the user's own,
                // the user's avatar is shown with the "you" label. Any other case keeps the text
                // set earlier.
                if (!hideSenderInfo) {
                    // set message sender avatar and name
                    if (messageItem.buddyMetaInfo != null) {
                        noteAvatar.show(BuddyAvatarHelper.getAvatarInfo(messageItem.buddyMetaInfo));

                        String senderName = getGroupDisplayNameForShare(zoomGroup,
                                messageItem.buddyMetaInfo.getScreenName());
                        if (StringUtils.isEmptyOrNull(senderName)) {
                            senderName = messageItem.buddyMetaInfo.getScreenName();
                        }
                        noteShareFromText.setText(getContext()
                                .getString(R.string.zm_mm_forward_note_from_716238, senderName));
                    } else if (StringUtils.isSameString(buddy.getJid(), messageItem.senderJid)) {
                        // from self
                        ZmBuddyMetaInfo buddyMetaInfo =
                                ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                        if (buddyMetaInfo != null) {
                            noteAvatar.show(BuddyAvatarHelper.getAvatarInfo(buddyMetaInfo));
                        }
                        noteShareFromText.setText(getContext().getString(
                                R.string.zm_mm_forward_note_from_716238,
                                getContext().getString(R.string.zm_lbl_content_you)));
                    }
                }

                // Forwarded messages already took their time from the original brief info above,
                // so only a non-forwarded message sets the time from its server time here.
                if (!isForwardedMessage) {
                    noteShareTimeText
                            .setText(TimeFormatUtils.formatTime(getContext(), messageItem.serverSideTime));
                }

                // set message content
                NavContext navContext = NavigationRouter.getInstance();
                MessengerInstance messengerInstance = MessengerModule.getInstance();

                // check whether formatted text is allowed
                boolean isFormattedTextAllowed =
                        !navContext.getMessageFormatChecker()
                                .isFormatRestricted(StringUtils.safeString(
                                        chatSession.getSessionId()), zoomMessage, messengerInstance);

                // The body keeps its formatting only when the session's format checker does not
                // restrict it. A non-empty displayText wins when the item says to use it, and
                // custom emoji are then bound into the text view.
                CharSequence msgBody = ChatSessionHelper.buildMessageBody(getContext(), chatSession,
                        zoomMessage, zoomMessenger, isFormattedTextAllowed, messengerInstance, navContext);

                noteShareContentText.setText(messageItem.useDisplayText
                        && !StringUtils.isEmptyOrNull(messageItem.displayText)
                        ? messageItem.displayText : msgBody);
                ZoomCustomEmojiHelper.bindTextEmoji(messengerInstance, noteShareContentText);
            } else {
                // The file branch clears the group line first, and updateShareFileInfo then fills
                // the sender, time and content from the file.
                noteShareGroupText.setText(null);

                // display the shared file
                updateShareFileInfo(zoomMessenger, cmmFileContentMgr, buddy, webFileId);
            }
        } else {
            // With no message given, a webFileId shows the file preview; otherwise the share panel
            // and note editor are hidden. updateShareFileInfo still runs in the empty case, which
            // sets isShareAction and the share labels without looking up any file.
            if (!StringUtils.isEmptyOrNull(webFileId)) {
                sharePanel.setVisibility(VISIBLE);

                updateShareFileInfo(zoomMessenger, cmmFileContentMgr, buddy, webFileId);
            } else {
                updateShareFileInfo(zoomMessenger, cmmFileContentMgr, buddy, webFileId);
                sharePanel.setVisibility(GONE);
                if (noteEditLayout != null) {
                    noteEditLayout.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Returns true only when the emoji panel was open (MODE_KEYBOARD); the panel is then closed
     * and the keyboard requested. An expanded sticker panel in MODE_EMOJI is also hidden, but the
     * method returns false, so the caller still handles the back press.
     */
    public boolean handleBackPressed() {
        if (inputMode == MODE_KEYBOARD) {
            inputMode = MODE_EMOJI;
            if (stickerFragment != null) {
                stickerFragment.onHide();
            }
            applyEmojiMode(inputMode);
            return true;
        }
        if (inputMode == MODE_EMOJI && stickerFragment != null && stickerFragment.isPanelExpanded()) {
            stickerFragment.onHide();
            applyEmojiMode(inputMode);
        }
        return false;
    }

    @Override
    public void onCommandTriggered(int trigger) {
        // 2: '@' mention, 3: '#' channel mention
        if (trigger == 2) {
            showSessionMentionPopup();
        } else if (trigger == 3) {
            showGroupMentionPopup();
        } else {
            commandPopup = null;
        }
    }

    /**
     * When both arguments are equal, the command popup filter is refreshed using the text before
     * start. The mention popup check runs on every call.
     */
    @Override
    public void onSelectionChanged(int start, int before) {
        if (start == before) {
            updateCommandText(start);
        }

        updateMentionPopup(start);
    }

    /**
     * Rich content commits and command results are not used by this view, so both callbacks are
     * empty.
     */
    @Override
    public void onCommitContent(Uri uri, ClipDescription description) {
    }

    @Override
    public void onCommandResult(String text, boolean submitComment, String draftId) {
    }

    /**
     * Compares v by identity with the stored views: emoji toggle, share, share-and-create, or
     * closing the forward alert.
     */
    @Override
    public void onClick(View v) {
        if (v == emojiButton) {
            toggleEmojiPanel();
        } else if (v == shareButton) {
            if (sessionsListView == null || noteEditView == null || fragment == null) {
                return;
            }

            ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity == null || !activity.isActive()) {
                return;
            }

            // A non-empty note first goes through the DLP policy check. When handleDlpPolicy
            // returns true, this click stops here, and the listener passed in calls onShare with
            // the same note and the selection at that moment if it is invoked.
            final Editable note = getNote();
            if (!StringUtils.isEmptyOrNull(note) && DlpPolicyUtils.handleDlpPolicy(activity,
                    note.toString(), MessengerModule.getInstance(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (shareInputListener != null) {
                                shareInputListener.onShare((ArrayList<String>) sessionsListView.getSelectedList(), note);
                            }
                        }
                    })) {
                return;
            }

            final boolean isAtAll;
            final int buddyCount;

            boolean atAll = false;
            int count = 0;

            // The @all check applies only to a group session, and only the first type-2 span whose
            // JID is the everyone marker or the session's at-all JID counts. With more than 200
            // members a confirm dialog shows the count: 250 members gives a dialog with 250, while
            // 150 members shares at once. The loop stops at that first span either way.
            if (currentSession != null && currentSession.isGroup()) {
                ZoomGroup group = currentSession.getSessionGroup();
                if (group != null) {
                    List<AtSpanInfo> mentionList = noteEditView.getSpanInfos(2);
                    if (!CollectionUtils.isListEmpty(mentionList)) {
                        for (AtSpanInfo mentionInfo : mentionList) {
                            if (StringUtils.isSameString(mentionInfo.getJid(),
                                "jid_select_everyone") || TextUtils.equals(mentionInfo.getJid(),
                                    AtAllUtils.getAtAllJid(currentSession.getSessionId()))) {
                                if (group.getBuddyCount() > 200) {
                                    atAll = true;
                                    count = group.getBuddyCount();
                                }
                                break;
                            }
                        }
                    }
                }
            }

            isAtAll = atAll;
            buddyCount = count;

            // The confirm dialog appears only when the host activity is a ZMActivity. Its positive
            // button reports the share and then calls onShare with the note as it reads at click
            // time.
            if (isAtAll) {
                if (fragment.getActivity() instanceof ZMActivity) {
                    DialogUtils.showAlertDialog((ZMActivity) fragment.getActivity(),
                            fragment.getString(R.string.zm_mm_atall_notify_title_113595),
                            fragment.getString(R.string.zm_mm_atall_notify_message_419749,
                                    buddyCount),
                            isShareAction ? R.string.zm_btn_share : R.string.zm_btn_forward_716238,
                            R.string.zm_btn_cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChatInteractReporter.reportShare(MessengerModule.getInstance());
                                    if (shareInputListener != null) {
                                        shareInputListener.onShare((ArrayList<String>) sessionsListView.getSelectedList(), getNote());
                                    }
                                }
                            });
                }
            } else {
                ChatInteractReporter.reportShare(MessengerModule.getInstance());
                if (shareInputListener != null) {
                    shareInputListener.onShare((ArrayList<String>) sessionsListView.getSelectedList(), getNote());
                }
            }
        } else if (v == shareAndCreateButton) {
            // Share-and-create uses the same DLP check, then looks for an existing group
            // containing the selected people before making a new one.
            ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity == null || !activity.isActive()) {
                return;
            }
            final Editable note = getNote();
            if (!StringUtils.isEmptyOrNull(note) && DlpPolicyUtils.handleDlpPolicy(activity,
                    note.toString(), MessengerModule.getInstance(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            searchGroupForSelection();
                        }
                    })) {
                return;
            }
            searchGroupForSelection();
        } else if (v == forwardAlertClose) {
            if (forwardAlertLayout != null) {
                forwardAlertLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * A null context leaves every view field null, which the null checks elsewhere allow for.
     * Otherwise the layout is inflated into this ScrollView, views are bound by id, and the four
     * clickable views are routed to onClick.
     */
    private void initViews(Context context) {
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.zm_share_input_view, this, true);

        notePanel = findViewById(R.id.panelNoteView);
        sharePanel = findViewById(R.id.panelShareView);
        noteAvatar = (AvatarView) findViewById(R.id.noteAvatar);
        noteShareFromText = (TextView) findViewById(R.id.noteShareFromTxt);
        noteShareGroupText = (TextView) findViewById(R.id.noteShareGroupTxt);
        noteShareTimeText = (TextView) findViewById(R.id.noteShareTimeTxt);
        noteShareContentText = (TextView) findViewById(R.id.noteShareContentTxt);
        noteEditView = (IMCommandEditText) findViewById(R.id.noteEditView);
        noteEditLayout = findViewById(R.id.noteEditLayout);
        emojiPanel = (FrameLayout) findViewById(R.id.emojiPanel);
        emojiButton = (ImageButton) findViewById(R.id.btnEmoji);
        shareButton = (Button) findViewById(R.id.btnShare);
        shareAndCreateButton = (Button) findViewById(R.id.btnShareAndCreate);
        forwardAlertLayout = findViewById(R.id.forward_alert_linear);
        forwardAlertClose = (ImageButton) findViewById(R.id.forward_alert_close);

        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(this);
        }
        if (shareAndCreateButton != null) {
            shareAndCreateButton.setOnClickListener(this);
        }
        if (forwardAlertClose != null) {
            forwardAlertClose.setOnClickListener(this);
        }
        if (noteEditView != null) {
            // When the note loses focus, the soft keyboard is hidden and the listener is told, so
            // the host can react once the note is no longer being edited.
            noteEditView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        SoftInputUtils.hideSoftInput(getContext(), noteEditView);
                        if (shareInputListener != null) {
                            shareInputListener.onFocusLost();
                        }
                    }
                }
            });
            noteEditView.setOnCommandActionListener(this);
        }
        initStickerFragment();
    }

    /**
     * Creates the embedded sticker fragment and an emoji inserter that writes chosen emoji into
     * the note editor. The fragment is not added to a fragment manager here, since fragment is
     * still null during construction; toggleEmojiPanel adds it on first use.
     */
    private void initStickerFragment() {
        stickerFragment = new IMStickerInputViewFragment();

        stickerFragment.setEmbedded(true);
        stickerFragment.setContainer(emojiPanel);
        if (noteEditView != null) {
            stickerFragment.setOnEmojiPanelActionListener(new ComposeEmojiInserter(getContext(), NavigationRouter.getInstance(),
                    MessengerModule.getInstance(), noteEditView));
        }
        // The emoji button is shown only when emoji input is enabled for this messenger, and is
        // GONE otherwise.
        setEmojiButtonVisible(StickerInputViewFragment.isEmojiButtonEnabled(MessengerModule.getInstance()));
    }

    /**
     * On first use it adds the sticker fragment into emojiPanel through the host's fragment
     * manager of type 2. It then focuses the editor if it is shown and flips between the two
     * modes. The flip happens even when no fragment manager was found, in which case no panel
     * appears.
     */
    private void toggleEmojiPanel() {
        if (emojiPanel == null || noteEditView == null || stickerFragment == null
                || fragment == null) {
            return;
        }

        if (!stickerFragment.isAdded()) {
            FragmentManager fm = fragment.getFragmentManagerByType(2);
            if (fm != null) {
                FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(fm);
                dispatcher.dispatch(transaction -> configureEmojiPanelTransaction(transaction));
            }
        }

        if (noteEditView.isShown()) {
            noteEditView.requestFocus();
        }

        if (inputMode == MODE_KEYBOARD) {
            switchToEmojiMode();
        } else {
            switchToKeyboardMode();
        }
    }

    /**
     * MODE_EMOJI hides the panel, requests the soft keyboard and shows the emoji icon.
     * MODE_KEYBOARD hides the keyboard, notifies and shows the sticker fragment, and shows the
     * keyboard icon. Both do nothing without a sticker fragment.
     */
    private void applyEmojiMode(int mode) {
        if (stickerFragment == null) {
            return;
        }
        switch (mode) {
            case MODE_EMOJI:
                setEmojiPanelVisible(false);
                SoftInputUtils.showSoftInput(getContext(), noteEditView);
                if (emojiButton != null) {
                    emojiButton.setImageResource(R.drawable.zm_mm_emoji_btn);
                    emojiButton.setContentDescription(getContext()
                            .getString(R.string.zm_description_mm_btn_mode_emoji_307509));
                }
                break;

            case MODE_KEYBOARD:
                SoftInputUtils.hideSoftInput(getContext(), noteEditView);
                stickerFragment.onShow();
                setEmojiPanelVisible(true);
                if (emojiButton != null) {
                    ImageButton imageButton = emojiButton;
                    imageButton.setImageResource(R.drawable.zm_mm_setmode_keyboard_btn);
                    imageButton.setContentDescription(getContext()
                            .getString(R.string.zm_description_mm_btn_mode_keyboard_307509));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Showing makes the container visible before the fragment transaction. Hiding only hides the
     * fragment and leaves the container's visibility as it is. Without a host fragment or its
     * type-2 manager, nothing happens.
     */
    private void setEmojiPanelVisible(boolean visibility) {
        if (emojiPanel == null || stickerFragment == null || fragment == null) {
            return;
        }
        FragmentManager fm = fragment.getFragmentManagerByType(2);
        if (fm != null) {
            if (visibility) {
                emojiPanel.setVisibility(VISIBLE);
            }
            FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(fm);
            dispatcher.dispatch(transaction -> configureStickerTransaction(visibility, transaction));
        }
    }

    private void setEmojiButtonVisible(boolean visibility) {
        if (emojiButton != null) {
            emojiButton.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * Runs once to attach the sticker fragment to the emojiPanel container, after popping the back
     * stack with flag value 4097.
     */
    private void configureEmojiPanelTransaction(FragmentOps transaction) {
        transaction.setReorderingAllowed(true);
        transaction.popBackStack(4097);
        transaction.addToContainer(R.id.emojiPanel, stickerFragment);
    }

    /**
     * If the sticker fragment is not added yet, the transaction only allows reordering, so showing
     * it before toggleEmojiPanel has added it has no effect. Hiding and showing each pop the back
     * stack with their own flag value first.
     */
    private void configureStickerTransaction(boolean visibility, FragmentOps transaction) {
        transaction.setReorderingAllowed(true);
        if (stickerFragment == null || !stickerFragment.isAdded()) {
            return;
        }
        if (!visibility) {
            transaction.popBackStack(8194);
            transaction.hide(stickerFragment);
        } else {
            transaction.popBackStack(4097);
            transaction.show(stickerFragment);
        }
    }

    /**
     * Both helpers store the mode before applying it, so handleBackPressed and the insert methods
     * see the new state.
     */
    private void switchToEmojiMode() {
        this.inputMode = MODE_EMOJI;
        applyEmojiMode(inputMode);
    }

    private void switchToKeyboardMode() {
        this.inputMode = MODE_KEYBOARD;
        applyEmojiMode(inputMode);
    }

    /**
     * Renames only a shared-space general channel that has a space id. If its group name is empty,
     * the display name is used; otherwise the result is the general-channel label followed by the
     * space name in parentheses, for example "General (Sales)". Any other group, or a null group,
     * returns groupName unchanged.
     */
    private String getGroupDisplayNameForShare(ZoomGroup zoomGroup, String groupName) {
        if (zoomGroup != null && zoomGroup.isSharedSpaceGeneralChannel()
                && zoomGroup.getSharedSpaceId() != null) {
            if (StringUtils.isEmptyOrNull(zoomGroup.getGroupName())) {
                groupName = zoomGroup.getGroupDisplayName(getContext());
            } else {
                groupName = getContext().getString(R.string.zm_shared_spaces_general_channel_636397)
                        + " (" + zoomGroup.getSharedSpaceName() + ")";
            }
        }
        return groupName;
    }

    /**
     * Shows the action popup for a buddy mentioned from outside the channel; the parameter named
     * sessionId is the chat session itself. Any failed check dismisses an open popup and returns:
     * no activity, an external-restricted group, an isSubCmc group, a blocked or pending buddy, a
     * robot that can't be added, no active input method, or no currentSession.
     */
    private void showMentionPopup(ZoomChatSession sessionId, ZmBuddyMetaInfo buddyMetaInfo) {
        if (fragment == null || fragment.getActivity() == null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        if (isExternalRestricted(sessionId, buddyMetaInfo)
                || isSubCmcSession(sessionId)
                || isBlockedOrPendingMember(sessionId, buddyMetaInfo)
                || shouldHidePopupForRobot(sessionId, buddyMetaInfo)) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        if (!isInputMethodActive() || currentSession == null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        // A popup already showing for the same JID is left as it is. Otherwise the old popup is
        // dismissed and a new one is built with mCommandListener, so its add-to-group action
        // reaches the loader.
        if (popupWindow != null) {
            if (popupWindow.isShowing()
                    && StringUtils.isSameString(popupWindow.getBuddyMetaInfo().getJid(), buddyMetaInfo.getJid())) {
                return;
            }
            popupWindow.dismiss();
        }

        popupWindow = new MentionPopupWindow(fragment.getActivity(), noteEditView,
                sessionId == null ? null : sessionId.getSessionId(), buddyMetaInfo,
                mCommandListener, isNonRoomGroup(sessionId),
                isSharedSpaceSession(sessionId));
        popupWindow.show();
    }

    /**
     * True only for a robot mentioned in an existing group session when the bot list says the
     * add-app option cannot be shown for that session. Any missing piece gives false, so the popup
     * is not hidden for this reason.
     */
    private boolean shouldHidePopupForRobot(ZoomChatSession sessionId,
            ZmBuddyMetaInfo buddyMetaInfo) {
        if (sessionId == null) {
            return false;
        }
        if (!sessionId.isGroup()) {
            return false;
        }
        if (!buddyMetaInfo.getIsRobot()) {
            return false;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        final ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId.getSessionId());
        if (zoomGroup == null) {
            return false;
        }
        ZoomChatBotList botList = zoomMessenger.getChatBotList();
        return botList != null
                && !botList.canDisplayAddAppToGroupWhenMention(sessionId.getSessionId());
    }

    /**
     * Asks the activity's InputMethodManager whether an input method is active. Without a host
     * activity, the answer is false.
     */
    private boolean isInputMethodActive() {
        if (fragment != null && fragment.getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) fragment.getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            return imm.isActive();
        }
        return false;
    }

    /**
     * A blocked buddy, or one pending in this channel, gets no popup. With no session, this check
     * never hides the popup.
     */
    private boolean isBlockedOrPendingMember(ZoomChatSession session, ZmBuddyMetaInfo item) {
        if (session == null) {
            return false;
        }
        return item.isBlocked() || item.getIsChannelPendingMember(session.getSessionId());
    }

    /**
     * True only for a group session whose group exists and is not a room; direct sessions and
     * unknown groups give false.
     */
    public boolean isNonRoomGroup(ZoomChatSession sessionId) {
        if (sessionId == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        boolean isInGroup = false;
        if (sessionId.isGroup()) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId.getSessionId());
            if (group != null) {
                isInGroup = !group.isRoom();
            }
        }
        return isInGroup;
    }

    /**
     * True only for an external buddy in a group session whose group property restricts it to the
     * same organisation. Every missing piece gives false.
     */
    private boolean isExternalRestricted(ZoomChatSession sessionId, ZmBuddyMetaInfo item) {
        if (sessionId == null) {
            return false;
        }

        if (!sessionId.isGroup()) {
            return false;
        }

        if (!item.isExternalUser()) {
            return false;
        }

        if (MessengerModule.getInstance().getZoomMessenger() == null) {
            return false;
        }
        ZoomGroup group = MessengerModule.getInstance().getZoomMessenger().getGroupById(
                sessionId.getSessionId());
        if (group == null) {
            return false;
        }

        IMProtos.zGroupProperty property = group.getGroupProperty();
        if (property == null) {
            return false;
        }
        return property.getIsRestrictSameOrg();
    }

    /**
     * True when the session's group exists and is either a synced shared-space channel or a
     * shared-space open channel.
     */
    public boolean isSharedSpaceSession(ZoomChatSession sessionId) {
        if (sessionId == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup group = zoomMessenger.getGroupById(sessionId.getSessionId());
        return group != null && (group.isSyncedSharedSpaceChannel()
                || group.isSharedSpaceOpenChannel());
    }

    private boolean isSubCmcSession(ZoomChatSession session) {
        if (session == null) {
            return false;
        }
        if (!session.isGroup()) {
            return false;
        }
        if (MessengerModule.getInstance().getZoomMessenger() == null) {
            return false;
        }
        ZoomGroup zoomGroup =
                MessengerModule.getInstance().getZoomMessenger().getGroupById(session.getSessionId());
        return zoomGroup != null && zoomGroup.isSubCmc();
    }

    /**
     * Id-based check used when filtering group-search results. It tests bit 0x4000 of the group's
     * MUC type, and an empty id, no messenger or an unknown group gives false.
     */
    private boolean isSubCmcGroupId(String gid) {
        if (StringUtils.isEmptyOrNull(gid)) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(gid);
        if (zoomGroup == null) {
            return false;
        }
        return (zoomGroup.getMucType() & 0x4000L) != 0;
    }

    /**
     * Created for the sessionId of the call. Later calls with the same id return the same loader,
     * and a different id creates a new one. It binds to the host fragment's view lifecycle owner,
     * which AndroidX only provides while the fragment has a view.
     */
    private AddBuddyToGroupAction getOrCreateMentionLoader(String sessionId) {
        if (fragment == null) {
            return null;
        }
        // Replacing the loader drops the earlier one. handleGroupAction reads mentionLoader
        // directly, so add-buddy results go to the loader for the most recent session.
        if (mentionLoader == null || !TextUtils.equals(mentionLoaderSessionId, sessionId)) {
            mentionLoader = new AddBuddyToGroupAction(sessionId);
            mentionLoaderSessionId = sessionId;
            mentionLoader.attach(fragment, new MMViewOwner(fragment.getViewLifecycleOwner(), null));
        }
        return mentionLoader;
    }

    /**
     * Only group sessions are recorded. The buddy is appended, with duplicates allowed, and its
     * popup is opened right away.
     */
    private void addMentionedBuddy(ZoomChatSession chatSession,
            ZmBuddyMetaInfo buddyMetaInfo) {
        if (chatSession == null || !chatSession.isGroup()) {
            return;
        }
        mentionedBuddies.add(buddyMetaInfo);
        showMentionPopup(chatSession, buddyMetaInfo);
    }

    /**
     * Compares the trimmed input with each stored screen name as it is, and returns the first
     * exact match or null.
     */
    private ZmBuddyMetaInfo findMentionedBuddy(String buddyName) {

        if (CollectionUtils.isListEmpty(mentionedBuddies)) {
            return null;
        }

        for (ZmBuddyMetaInfo bmi : mentionedBuddies) {
            if (TextUtils.equals(buddyName.trim(), bmi.getScreenName())) {
                return bmi;
            }
        }
        return null;
    }

    /**
     * Code 8 shows a fixed too-many-buddies toast. Code 40 shows the max-allowed message when the
     * action gives a positive limit; otherwise the generic failure text includes the code, so code
     * 40 with limit 0 reads as a generic failure with 40.
     */
    private void showMakeGroupError(int code, GroupAction groupAction) {
        String errMsg;
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (code == 8) {
            ToastUtils.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
            return;
        } else {
            errMsg = context.getString(R.string.zm_mm_msg_make_group_failed_59554, code);
        }

        if (code == 40 && groupAction != null
                && groupAction.getMaxAllowed() > 0) {
            errMsg = context.getString(R.string.zm_mm_msg_max_allowed_buddies_50731,
                    groupAction.getMaxAllowed());
        }
        ToastUtils.show(errMsg, 1);
    }

    /**
     * Returns the live Editable, so later edits show in any reference a caller keeps; null only
     * when the editor is absent.
     */
    private Editable getNote() {
        return noteEditView == null ? null : noteEditView.getText();
    }

    /**
     * Reopens the action popup when the caret sits right after a tracked not-in-channel mention,
     * and closes it otherwise. It only runs once such a mention has been recorded.
     */
    private void updateMentionPopup(int cursorPos) {
        if (noteEditView == null || CollectionUtils.isListEmpty(mentionedBuddies)) {
            return;
        }

        try {
            Editable edit = noteEditView.getText();
            String textStr = edit.toString();
            boolean shouldShowPopup = false;
            String buddyName = null;

            int textlen = edit.length();
            AtNotInChannelSpan[] allSpans = edit.getSpans(0, textlen, AtNotInChannelSpan.class);
            for (AtNotInChannelSpan span : allSpans) {
                if (TextUtils.isEmpty(span.label)) {
                    continue;
                }

                int spanStart = edit.getSpanStart(span);
                int spanEnd = edit.getSpanEnd(span);
                // A trailing space in the label is excluded from the span end, so the caret counts
                // as being past the mention one character earlier.
                if (span.label.endsWith(" ")) {
                    spanEnd = spanEnd - 1;
                }

                // For example, a span labelled "Ann " covering 5..9 ends at 8 after the
                // adjustment. With the caret at 9, the text 5..9 trims to "Ann", which matches the
                // trimmed label and opens the popup; typing "x" after it moves the caret to 10,
                // the text becomes "Ann x", and there is no match.
                if (cursorPos >= spanStart && cursorPos >= spanEnd) {
                    buddyName = textStr.subSequence(spanStart, cursorPos).toString();
                    buddyName = buddyName.trim();
                    if (TextUtils.equals(buddyName, span.label.trim())) {
                        shouldShowPopup = true;
                        break;
                    }
                }
            }

            if (shouldShowPopup && !TextUtils.isEmpty(buddyName)) {
                ZmBuddyMetaInfo buddyMetaInfo = findMentionedBuddy(buddyName);
                if (buddyMetaInfo != null) {
                    showMentionPopup(currentSession, buddyMetaInfo);
                    return;
                }
            }

            // No match means the caret is not right after a tracked mention, so any open popup is
            // dismissed. Exceptions from the span or substring work are swallowed and leave the
            // popup as it was.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Passes the text before the caret to the command popup as its filter. A null or empty editor,
     * or a caret past the end, resets the filter to an empty string. It only runs while a command
     * popup exists.
     */
    private void updateCommandText(int cursorPos) {
        if (noteEditView == null || commandPopup == null) {
            return;
        }

        Editable edit = noteEditView.getText();
        if (edit == null) {
            commandPopup.updateFilter("", 0, null);
            return;
        }
        String text = edit.toString();
        if (StringUtils.isEmptyOrNull(text)) {
            commandPopup.updateFilter("", 0, null);
            return;
        }
        if (cursorPos > text.length()) {
            commandPopup.updateFilter("", 0, null);
            return;
        }

        String slashText = text.substring(0, cursorPos);
        commandPopup.updateFilter(slashText, cursorPos, this.noteEditView);
    }

    /**
     * Opens the @ buddy popup only when exactly one target session is selected. With none
     * selected, it shows an empty-selection toast; with more than one, it shows a members toast
     * the first time only. Either way it clears the command popup reference.
     */
    private void showSessionMentionPopup() {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (sessionsListView == null) {
            return;
        }

        List<String> sessions = sessionsListView.getSelectedList();
        currentSession = null;
        if (CollectionUtils.isListEmpty(sessions)) {
            commandPopup = null;
            ZMToastHelper.Companion.showWithIcon(fragment.getText(R.string.zm_lbl_share_mention_empty_870826),
                    1, R.drawable.zm_mm_msg_state_fail);
            return;
        } else if (sessions.size() > 1) {
            commandPopup = null;
            if (memberErrorShown) {
                memberErrorShown = false;
                ZMToastHelper.Companion.showWithIcon(
                        fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
                        1, R.drawable.zm_mm_msg_state_fail);
            }
            return;
        }

        String sessionId = sessions.get(0);
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        MessengerInstance messengerInstance = MessengerModule.getInstance();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        final ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }

        currentSession = session;
        boolean isGroup = session.isGroup();
        // An announcement session gets no popup, though currentSession stays set to it.
        if (messengerInstance.isAnnouncement(sessionId) || StringUtils.isEmptyOrNull(sessionId)
                || fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (commandPopup != null) {
            commandPopup.dismiss();
        }

        // For a group, the group must exist and the user must be a member; otherwise no popup
        // opens.
        if (isGroup) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group == null) {
                return;
            }

            if (!group.amIInGroup()) {
                return;
            }
        }

        // Trigger 2 makes this a buddy popup for the single selected session, and any previous
        // command popup has already been dismissed.
        commandPopup = new MMCommandPopup(fragment.getActivity(), this.noteEditView,
                2, sessionId, null, isGroup, messengerInstance,
                NavigationRouter.getInstance());

        // Only buddy items are handled. The position and trigger are saved for insertBuddyMention,
        // the mention is inserted, and the popup reference is dropped.
        commandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {

            @Override
            public void onCommandClick(Object commandItem, int position, int trigger) {
                if (commandItem instanceof ZmBuddyMetaInfo) {
                    ZmBuddyMetaInfo buddyMetaInfo = (ZmBuddyMetaInfo) commandItem;
                    triggerPosition = position;
                    commandIndex = trigger;
                    insertBuddyMention(session, buddyMetaInfo);
                    commandPopup = null;
                }

            }
        });

        // An open mention action popup is dismissed so that it does not overlap the command popup;
        // a long-press haptic then marks the popup opening.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        commandPopup.show();

        if (fragment.getView() != null) {
            fragment.getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Same selection rules as the @ popup, but for # channel mentions (trigger 3). A direct
     * session with an unknown buddy or a robot gets no popup.
     */
    public void showGroupMentionPopup() {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (sessionsListView == null) {
            return;
        }

        List<String> sessions = sessionsListView.getSelectedList();
        currentSession = null;
        if (CollectionUtils.isListEmpty(sessions)) {
            commandPopup = null;
            ZMToastHelper.Companion.showWithIcon(fragment.getText(R.string.zm_lbl_share_mention_empty_870826),
                    1, R.drawable.zm_mm_msg_state_fail);
            return;
        } else if (sessions.size() > 1) {
            commandPopup = null;
            if (memberErrorShown) {
                memberErrorShown = false;
                ZMToastHelper.Companion.showWithIcon(
                        fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
                        1, R.drawable.zm_mm_msg_state_fail);
            }
            return;
        }

        String sessionId = sessions.get(0);
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        MessengerInstance messengerInstance = MessengerModule.getInstance();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        final ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }

        currentSession = session;
        boolean isGroup = session.isGroup();
        if (!isGroup) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }
        if (StringUtils.isEmptyOrNull(sessionId) || fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (commandPopup != null) {
            commandPopup.dismiss();
        }

        commandPopup = new MMCommandPopup(fragment.getActivity(), this.noteEditView,
                3, sessionId, isGroup, messengerInstance, NavigationRouter.getInstance());

        commandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {

            @Override
            public void onCommandClick(Object commandItem, int position, int trigger) {
                // A picked group with an empty id inserts nothing but still clears the popup
                // reference.
                if (commandItem instanceof MMZoomGroup) {
                    MMZoomGroup zoomGroup = (MMZoomGroup) commandItem;
                    if (!StringUtils.isEmptyOrNull(zoomGroup.getGroupId())) {
                        triggerPosition = position;
                        insertGroupMention(zoomGroup.getGroupId());
                    }
                    commandPopup = null;
                }
            }
        });

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        commandPopup.show();

        if (fragment.getView() != null) {
            fragment.getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Inserts a buddy mention span into the note. It skips insertion when the own account, buddy
     * or JID is missing, or when the buddy's account status is 1 or 2.
     */
    public void insertBuddyMention(ZoomChatSession session,
            ZmBuddyMetaInfo buddyMetaInfo) {
        if (fragment == null) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null || noteEditView == null) {
            return;
        }

        ZoomBuddy myZoomBuddy = zoomMessenger.getMyself();
        if (myZoomBuddy == null || buddyMetaInfo == null
                || TextUtils.isEmpty(myZoomBuddy.getJid())) {
            return;
        }

        String buddyJid = buddyMetaInfo.getJid();
        if (TextUtils.isEmpty(buddyJid) || buddyMetaInfo.getAccountStatus() == 2
                || buddyMetaInfo.getAccountStatus() == 1) {
            return;
        }

        // In-channel buddies get "@Name "; buddies outside the channel get "Name " without the @.
        // Both labels end with a space.
        String buddyName = (buddyMetaInfo.isNotInChannelMember() ? "" : "@")
                + buddyMetaInfo.getScreenName() + " ";
        int selectedInsertion = noteEditView.getSelectionStart();
        // 5: mention of a buddy outside the channel, 2: regular mention
        if (triggerPosition <= 0
                || noteEditView.getEditableText().length() <= triggerPosition - 1
                || noteEditView.getEditableText().charAt(triggerPosition - 1) != '@') {
            selectedInsertion = noteEditView.getSelectionStart();
            noteEditView.insertMentionSpan(
                    buddyMetaInfo.isNotInChannelMember() ? 5 : 2, buddyName,
                    buddyJid, selectedInsertion, commandIndex);
        } else {
            // When '@' sits just before triggerPosition, the typed "@query" up to the caret is
            // deleted first. For example, "hi @an" with triggerPosition 4 and the caret at 6
            // deletes 3..6, leaving "hi ", and the mention is inserted at 3; otherwise it goes in
            // at the caret.
            noteEditView.setUpdating(true);
            noteEditView.getEditableText().delete(triggerPosition - 1, selectedInsertion);
            triggerPosition = triggerPosition - 1;
            noteEditView.setUpdating(false);
            noteEditView.insertMentionSpan(
                    buddyMetaInfo.isNotInChannelMember() ? 5 : 2, buddyName,
                    buddyJid, triggerPosition, commandIndex);
        }
        // Only buddies outside the channel are tracked, which also opens their action popup in a
        // group session.
        if (buddyMetaInfo.isNotInChannelMember()) {
            addMentionedBuddy(session, buddyMetaInfo);
        }
        triggerPosition = 0;
        // If the emoji panel was open (MODE_KEYBOARD), it is closed and the keyboard is brought
        // back on the editor.
        if (inputMode != MODE_EMOJI) {
            switchToEmojiMode();
            noteEditView.requestFocus();
            SoftInputUtils.showSoftInput(fragment.getActivity(), noteEditView);
        }
    }

    /**
     * Inserts a type-3 # span for the group. It does nothing for an empty id, a missing editor or
     * messenger, or an unknown group.
     */
    public void insertGroupMention(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }

        if (noteEditView == null) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup zoomGroup = zoomMessenger.getGroupById(gid);
        if (zoomGroup == null) {
            return;
        }

        // The label is "#", then the group's display name, then a trailing space, for example
        // "#Design ".
        String groupName = ListUtils.concat("#", zoomGroup.getGroupDisplayName(getContext()), " ");
        int selectedInsertion = noteEditView.getSelectionStart();
        // The deletion rule matches insertBuddyMention, with '#' as the trigger: a typed "#query"
        // before the caret is replaced by the span starting at the '#'.
        if (triggerPosition <= 0
                || noteEditView.getEditableText().length() <= triggerPosition - 1
                || noteEditView.getEditableText().charAt(triggerPosition - 1) != '#') {
            selectedInsertion = noteEditView.getSelectionStart();
            noteEditView.insertCommandSpan(3, groupName, gid, selectedInsertion);
        } else {
            noteEditView.setUpdating(true);
            noteEditView.getEditableText().delete(triggerPosition - 1, selectedInsertion);
            triggerPosition = triggerPosition - 1;
            noteEditView.setUpdating(false);
            noteEditView.insertCommandSpan(3, groupName, gid, triggerPosition);

        }
        triggerPosition = 0;
        if (inputMode != MODE_EMOJI) {
            switchToEmojiMode();
            noteEditView.requestFocus();
            SoftInputUtils.showSoftInput(fragment.getActivity(), noteEditView);
        }
    }

    /**
     * Forwarded to the command popup only when the first argument is 0 and a popup exists.
     */
    private void onExhaustiveSearchResult(int searchType, String reqId, String searchKey,
            List<String> result, List<String> jid) {
        if (searchType == 0) {
            if (commandPopup != null) {
                commandPopup.onExhaustiveSearchResponse(reqId, searchKey, result, jid);
            }
        }
    }

    /**
     * Passed straight to the open command popup; with no popup, the response is dropped.
     */
    private void onChannelMemberSearchResult(String result, int error,
            IMProtos.ChannelMemberSearchResponse response) {
        if (commandPopup != null) {
            commandPopup.onChannelMemberSearchResponse(result, error, response);
        }
    }

    private void onLocalSearchResult(String searchKey, List<String> listResult) {
        if (commandPopup != null) {
            commandPopup.onLocalSearchResponse(searchKey, listResult);
        }
    }

    /**
     * Starts the share-to-group flow. The user's own JID is added to the selected list if absent,
     * the messenger searches for groups with exactly those members, and the returned key is stored
     * for matching. The waiting dialog shows only if a key came back.
     */
    private void searchGroupForSelection() {
        if (sessionsListView == null) {
            return;
        }

        List<String> sessions = sessionsListView.getSelectedList();
        if (CollectionUtils.isListEmpty(sessions)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myZoomBuddy = zoomMessenger.getMyself();
        if (myZoomBuddy == null) {
            return;
        }
        if (!sessions.contains(myZoomBuddy.getJid())) {
            sessions.add(myZoomBuddy.getJid());
        }

        pendingSearchKey =
                zoomMessenger.searchGroupByBuddyJids(1, sessions, 100);

        if (!StringUtils.isEmptyOrNull(pendingSearchKey)) {
            showWaitingMakeGroupDialog();
        }
    }

    /**
     * Shows the waiting dialog under the tag that dismissWaitingMakeGroupDialog looks up.
     */
    private void showWaitingMakeGroupDialog() {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = FragmentUtils.getFragmentManager(fragment);
        if (manager == null) {
            return;
        }
        WaitingDialogUtils.show(manager, R.string.zm_msg_waiting,
                "WaitingMakeGroupDialog", true);
    }

    /**
     * Finds the waiting dialog by its tag and dismisses it while allowing state loss, so this
     * works after the host has saved its state. It returns whether such a dialog was found.
     */
    private boolean dismissWaitingMakeGroupDialog() {
        if (fragment == null) {
            return false;
        }

        FragmentManager manager = FragmentUtils.getFragmentManager(fragment);
        if (manager == null) {
            return false;
        }
        Fragment dialog = manager.findFragmentByTag("WaitingMakeGroupDialog");
        if (dialog instanceof ZMDialogFragment) {
            ((ZMDialogFragment) dialog).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Handles the response to searchGroupForSelection; a response with a different or empty key is
     * ignored.
     */
    private void handleGroupSearchResult(IMProtos.SearchGroupResult searchResult, String reqId) {
        if (StringUtils.isEmptyOrNull(reqId) || StringUtils.isEmptyOrNull(pendingSearchKey)
                || !reqId.equalsIgnoreCase(pendingSearchKey)) {
            return;
        }

        // The empty page id is passed as the key to sortSessionsByKeyAndMsgTime.
        final String fakePageId = "";
        List<String> groups = new ArrayList<>();
        if (searchResult != null && searchResult.getGroupIdsCount() > 0) {
            for (int i = 0; i < searchResult.getGroupIdsCount(); i++) {
                String groupId = searchResult.getGroupIds(i);

                // A group is kept only if ChatUtils does not skip it and none of the three PMC or
                // sub-CMC checks match it.
                if (!ChatUtils.shouldSkipGroup(groupId, MessengerModule.getInstance())) {
                    if (!MessengerModule.getInstance().isPMCGroup(groupId)
                            && !MessengerModule.getInstance()
                            .isSubCmcGroup(groupId)
                            && !isSubCmcGroupId(groupId)) {
                        groups.add(groupId);
                    }
                }
            }
        }

        // If any group remains, the dialog is dismissed and only the first group in sorted order
        // receives the share. Otherwise a new group is made from the current selection, with the
        // waiting dialog still showing.
        if (!CollectionUtils.isListEmpty(groups)) {
            dismissWaitingMakeGroupDialog();

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            List<String> sessions =
                    zoomMessenger.sortSessionsByKeyAndMsgTime(fakePageId, groups);
            if (CollectionUtils.isListEmpty(sessions)) {
                return;
            }
            ArrayList<String> groupList = new ArrayList<>();
            groupList.add(sessions.get(0));

            if (shareInputListener != null) {
                shareInputListener.onShare(groupList, getNote());
            }
        } else {
            if (sessionsListView == null) {
                return;
            }
            List<String> sessions = sessionsListView.getSelectedList();
            if (CollectionUtils.isListEmpty(sessions)) {
                return;
            }
            makeGroupAndShare(sessions);
        }
    }

    /**
     * Asks the messenger to make a group from the sessions. A failed call dismisses the dialog and
     * shows error code 1.
     */
    private void makeGroupAndShare(List<String> sessions) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        PTAppProtos.MakeGroupResult makeGroupResult =
                zoomMessenger.makeGroup(sessions, null, 80L, null, null, null);
        if (makeGroupResult == null || !makeGroupResult.getResult()) {
            dismissWaitingMakeGroupDialog();
            showMakeGroupError(1, null);
            return;
        }

        // An invalid result means the group is being created asynchronously. Its request id is
        // kept, and the share continues when handleGroupAction delivers that action.
        if (!makeGroupResult.getValid()) {
            pendingReqId = makeGroupResult.getReqID();
            return;
        }

        // A valid result gives a reusable group id directly, so the note is shared into that one
        // group at once if the fragment is still added.
        dismissWaitingMakeGroupDialog();
        final String groupId = makeGroupResult.getReusableGroupId();
        if (fragment == null || !fragment.isAdded() || StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        ArrayList<String> groupList = CollectionsKt.arrayListOf(groupId);

        if (shareInputListener != null) {
            shareInputListener.onShare(groupList, getNote());
        }
    }

    /**
     * Type 0 is handled only when the own account is unknown or the user owns the action, and it
     * is posted to the UI thread for handleMakeGroupResult. Type 3 runs through the fragment's
     * event task manager, which throws if the fragment has none.
     */
    private void handleGroupAction(final int groupAction, final GroupAction action,
            final String reqId) {
        if (action == null) {
            return;
        }

        // 0: group created, 3: buddies added
        if (action.getActionType() == 0) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy myZoomBuddy = zoomMessenger.getMyself();
            if (myZoomBuddy == null || StringUtils.isSameString(myZoomBuddy.getJid(),
                    action.getActionOwnerId())) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        handleMakeGroupResult(groupAction, action);
                    }

                });
            }
        } else if (action.getActionType() == 3) {
            ZMDialogFragment activity = fragment;
            if (activity == null) {
                return;
            }

            // The loader reports the add-buddy result, and then mention spans for buddies who just
            // joined become regular mentions.
            activity.getNonNullEventTaskManagerOrThrowException()
                    .post(new EventTask("GroupAction.ACTION_ADD_BUDDIES") {

                @Override
                public void run(EventData eventData) {
                    AddBuddyToGroupAction loader = mentionLoader;
                    if (loader != null) {
                        loader.onAddBuddiesResult(groupAction, action,
                                MessengerModule.getInstance().getZoomMessenger());
                    }
                    updateMentionSpansForAddedBuddies(action);
                }
            });
        }
    }

    /**
     * Runs only when the action's group is currentSession. For every type-5 span whose JID is
     * among the added buddies, the prefix, not-in-channel and style spans in its range are
     * removed, and a plain AtSpan with the same JID and label is set over the same range.
     */
    private void updateMentionSpansForAddedBuddies(GroupAction action) {
        if (noteEditView == null || noteEditView.getEditableText() == null
                || action == null || currentSession == null) {
            return;
        }
        if (!StringUtils.isSameString(action.getGroupId(), currentSession.getSessionId())) {
            return;
        }
        List<AtSpanInfo> slistFromComposeBox =
                noteEditView.getSpanInfos(5);
        if (CollectionUtils.isListEmpty(slistFromComposeBox)) {
            return;
        }
        String[] addedBuddies = action.getBuddyJids();
        if (addedBuddies != null && addedBuddies.length > 0) {
            List<String> addedJids = Arrays.asList(addedBuddies);
            for (AtSpanInfo info : slistFromComposeBox) {
                if (addedJids.contains(info.getJid())) {
                    Editable editable = noteEditView.getEditableText();
                    // Remove the spans of the not-in-channel mention
                    AtPrefixSpan[] spans =
                            editable.getSpans(info.getStart(), info.getEnd(),
                                    AtPrefixSpan.class);
                    for (AtPrefixSpan span : spans) {
                        editable.removeSpan(span);
                    }
                    AtNotInChannelSpan[] spans1 = editable.getSpans(info.getStart(), info.getEnd(),
                            AtNotInChannelSpan.class);
                    for (AtNotInChannelSpan span : spans1) {
                        editable.removeSpan(span);
                    }
                    AtStyleSpan[] spans2 = editable.getSpans(info.getStart(),
                            info.getEnd(), AtStyleSpan.class);
                    for (AtStyleSpan span : spans2) {
                        editable.removeSpan(span);
                    }
                    // Add a regular mention span
                    AtSpan atSpan = new AtSpan();
                    atSpan.jId = info.getJid();
                    atSpan.label = info.getLabel();
                    editable.setSpan(atSpan, info.getStart(), info.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * The waiting dialog is dismissed before the request id is checked, so any make-group action
     * closes it, even one from another request.
     */
    private void handleMakeGroupResult(int reason, GroupAction action) {
        dismissWaitingMakeGroupDialog();

        if (!StringUtils.isSameString(pendingReqId, action.getReqId())) {
            return;
        }

        pendingReqId = "";
        // A non-zero reason is shown as a make-group error; reason 0 shares into the new group's
        // id, if there is one.
        if (reason != 0) {
            showMakeGroupError(reason, action);
            return;
        }

        final String groupId = action.getGroupId();
        if (fragment == null || StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        ArrayList<String> groupList = CollectionsKt.arrayListOf(groupId);

        if (shareInputListener != null) {
            shareInputListener.onShare(groupList, getNote());
        }
    }

    /**
     * Fills the file preview and switches the view to share wording: isShareAction becomes true,
     * the forward alert is hidden, and both buttons get share labels, even when webFileId is
     * empty.
     */
    private void updateShareFileInfo(ZoomMessenger zoomMessenger, MMFileContentMgr cmmFileContentMgr,
            ZoomBuddy buddy, String webFileId) {
        isShareAction = true;

        if (forwardAlertLayout != null) {
            forwardAlertLayout.setVisibility(GONE);
        }
        if (shareButton != null) {
            shareButton.setText(getContext().getString(R.string.zm_btn_share));
        }
        if (shareAndCreateButton != null) {
            shareAndCreateButton.setText(
                    getContext().getString(R.string.zm_btn_share_to_group_chat_785550));
        }
        if (!StringUtils.isEmptyOrNull(webFileId)) {
            ZoomFile zoomFile = cmmFileContentMgr.getFileWithWebFileID(webFileId);
            if (zoomFile != null) {
                boolean isWhiteBoard = zoomFile.getFileType() == 7;
                boolean isThirdFile =
                        zoomFile.getFileIntegrationShareInfo() != null
                                && zoomFile.getFileIntegrationShareInfo().getThirdFileStorage();
                boolean isNormalFile = !isWhiteBoard && !isThirdFile;
                String senderId = zoomFile.getOwner();
                long sendTime = zoomFile.getTimeStamp();
                String fileName = zoomFile.getFileName();
                String localPath = zoomFile.getLocalPath();
                // A local path containing "/giphy/" marks the file as a GIF, which hides the note
                // editor below.
                boolean isGif = (!StringUtils.isEmptyOrNull(localPath) && localPath.contains("/giphy/"));
                ZmBuddyMetaInfo buddyMetaInfo = null;

                // A file owned by the user shows the user's own avatar and "you". Another owner is
                // looked up by JID, and if no metadata is built, the sender line keeps its old
                // text.
                if (StringUtils.isSameString(buddy.getJid(), senderId)) {
                    buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                    if (buddyMetaInfo != null) {
                        if (noteAvatar != null) {
                            noteAvatar.show(BuddyAvatarHelper.getAvatarInfo(buddyMetaInfo));
                        }
                    }
                    if (noteShareFromText != null) {
                        noteShareFromText
                                .setText(getContext().getString(R.string.zm_mm_share_note_from_406646,
                                        getContext().getString(R.string.zm_lbl_content_you)));
                    }
                } else {
                    ZoomBuddy otherBuddy = zoomMessenger.getBuddyWithJID(senderId);
                    buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(otherBuddy, MessengerModule.getInstance());
                    if (buddyMetaInfo != null) {
                        if (noteAvatar != null) {
                            noteAvatar.show(BuddyAvatarHelper.getAvatarInfo(buddyMetaInfo));
                        }
                        if (noteShareFromText != null) {
                            noteShareFromText.setText(
                                    getContext().getString(R.string.zm_mm_share_note_from_406646,
                                            buddyMetaInfo.getScreenName()));
                        }
                    }
                }

                if (noteShareTimeText != null) {
                    noteShareTimeText
                            .setText(TimeFormatUtils.formatTime(getContext(), sendTime));
                }
                if (noteShareContentText != null) {
                    boolean isImageFile =
                            us.zoom.business.utils.FileTypeUtils.isImageType(zoomFile.getFileType());
                    if (isImageFile) {
                        noteShareContentText
                                .setText(getContext().getString(R.string.zm_mm_lbl_message_picture_137127));
                    } else {
                        noteShareContentText.setText(fileName);
                    }
                }
                // The note editor shows only if forwarding is enabled and the file is neither a
                // whiteboard preview, a GIF, a type-7 file, nor third-party storage.
                if (zoomMessenger.isForwardMessageEnabled()
                        && !zoomFile.isWhiteboardPreview()
                        && !isGif && isNormalFile) {
                    if (noteEditLayout != null) {
                        noteEditLayout.setVisibility(VISIBLE);
                    }
                } else {
                    if (noteEditLayout != null) {
                        noteEditLayout.setVisibility(GONE);
                    }
                }

                // The file object is released once all its fields have been read, so no code after
                // this line may touch zoomFile.
                cmmFileContentMgr.destroyFileObject(zoomFile);
            } else {
                // An unknown webFileId hides the whole note panel.
                if (notePanel != null) {
                    notePanel.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Callbacks to the host. onShare gets the target session ids (one group id in the group flows)
     * and the live note Editable, which may be null. onFocusLost fires when the note editor loses
     * focus.
     */
    public interface ShareInputListener {

        void onShare(ArrayList<String> sessionList, Editable note);

        void onFocusLost();
    }
}

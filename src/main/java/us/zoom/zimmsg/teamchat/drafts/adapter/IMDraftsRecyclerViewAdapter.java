/*
 * Backs a RecyclerView list of drafts or scheduled messages with its own copy of the caller's
 * list, a Normal/Edit mode and an insertion-ordered set of selected drafts. setDataSource,
 * updateDraft and removeDraft change the list and notify the rows they affect. setMode,
 * toggleSelection and toggleSelectAll change the selection and report (selected, total) counts
 * through DraftActionListener. Binding a row sets click handlers, session title and avatar, then
 * time, sync state, text and reply target, and last an accessibility description that reads back
 * those texts. The static accessors let the separate click-listener classes read and change the
 * adapter's private state.
 */
package us.zoom.zimmsg.teamchat.drafts.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.BuilderFlagHelper;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmImDraftItemViewBinding;
import us.zoom.videomeetings.richtext.extension.TextViewSpans;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.model.DraftMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.FontStyleHelper;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.AccountStatusInfo;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.SessionBriefInfo;

public final class IMDraftsRecyclerViewAdapter extends RecyclerView.Adapter<IMDraftsRecyclerViewAdapter.DraftViewHolder> {
    public static final int STABILITY_FLAGS = 8;
    /**
     * Null until setDataSource receives a list, and every reader treats null as an empty list. It
     * holds the adapter's own copy, so removals and inserts here never touch the caller's list.
     */
    private List<DraftMessage> drafts;
    private DraftActionListener listener;
    private final DraftsAdapterType adapterType;
    /**
     * Starts as Normal and changes only through setMode. Each change clears the selection.
     */
    private Mode mode;
    /**
     * A LinkedHashSet keeps the order in which drafts were selected and lets getSelectedDrafts
     * return them in that order. Membership uses DraftMessage's equals and hashCode. The set is
     * not cleared when a new data source is set.
     */
    private Set<DraftMessage> selectedDrafts;

    public IMDraftsRecyclerViewAdapter(DraftsAdapterType adapterType) {
        super();
        this.adapterType = adapterType;
        mode = Mode.Normal;
        selectedDrafts = new LinkedHashSet<>();
    }

    /**
     * These accessors return the live set and list, not copies, so the click listeners change
     * adapter state directly through them.
     */
    public static final Set<DraftMessage> selectedDraftsOf(IMDraftsRecyclerViewAdapter adapter) {
        return adapter.selectedDrafts;
    }

    public static final DraftsAdapterType adapterTypeOf(IMDraftsRecyclerViewAdapter adapter) {
        return adapter.adapterType;
    }

    public static final DraftActionListener listenerOf(IMDraftsRecyclerViewAdapter adapter) {
        return adapter.listener;
    }

    public static final Mode modeOf(IMDraftsRecyclerViewAdapter adapter) {
        return adapter.mode;
    }

    public static final List<DraftMessage> draftsOf(IMDraftsRecyclerViewAdapter adapter) {
        return adapter.drafts;
    }

    /**
     * Toggles the selection of the draft with the given id and reports the new selection count.
     */
    public final void toggleSelection(String draftId) {
        // With no data source the call does nothing. An unknown id also does nothing, with no
        // callback.
        List<DraftMessage> currentDrafts = drafts;
        if (currentDrafts != null) {
            Iterator<DraftMessage> iterator = currentDrafts.iterator();
            DraftMessage found;
            // This is a linear search for the first draft whose id equals draftId. found is null
            // only when the list runs out without a match. Intrinsics.areEqual handles nulls, so a
            // null draftId matches a draft whose id is null.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(found.getDraftId(), draftId));
            if (found != null) {
                if (selectedDrafts.contains(found)) {
                    selectedDrafts.remove(found);
                } else {
                    selectedDrafts.add(found);
                }
                List<DraftMessage> list = drafts;
                if (list != null && !list.contains(found)) {
                    return;
                }
                List<DraftMessage> indexList = drafts;
                int indexOf = indexList != null ? indexList.indexOf(found) : -1;
                // Only the toggled row is rebound, then the counts are reported. For example,
                // selecting a third draft out of 5 reports (3, 5).
                if (indexOf >= 0) {
                    notifyItemChanged(indexOf);
                    DraftActionListener currentListener = this.listener;
                    if (currentListener != null) {
                        int size = selectedDrafts.size();
                        List<DraftMessage> sizeList = drafts;
                        currentListener.onSelectionCountChanged(size, sizeList != null ? sizeList.size() : 0);
                    }
                }
            }
        }
    }

    /**
     * Replaces the draft at its current position and refreshes that item.
     */
    public final void updateDraft(DraftMessage draft) {
        // The draft is matched by equals, so an updated object equal to an existing entry replaces
        // it in the same slot. A draft that is not in the list, or a null draft, is ignored.
        if (draft != null) {
            List<DraftMessage> list = drafts;
            if (list == null || list.contains(draft)) {
                List<DraftMessage> indexList = drafts;
                int indexOf = indexList != null ? indexList.indexOf(draft) : -1;
                if (indexOf >= 0) {
                    List<DraftMessage> removeList = drafts;
                    // remove(Object) drops the first equal element, which sits at indexOf.
                    // Inserting at indexOf then restores the position, so no other row moves and
                    // only that row is notified.
                    if (removeList == null || removeList.remove(draft)) {
                        List<DraftMessage> addList = drafts;
                        if (addList != null) {
                            addList.add(indexOf, draft);
                        }
                        notifyItemChanged(indexOf);
                    }
                }
            }
        }
    }

    /**
     * Clears the selection when every draft is selected, otherwise selects all drafts.
     */
    public final void toggleSelectAll() {
        // Counts decide the action. With 5 drafts and 5 selected, the selection is cleared. With 3
        // of 5 selected, or none, every draft is added. Adding to a set skips drafts that are
        // already selected.
        int selectedCount = selectedDrafts.size();
        allSelected: {
            if (selectedCount != 0) {
                List<DraftMessage> list = drafts;
                if (selectedDrafts.size() == (list != null ? list.size() : 0)) {
                    selectedDrafts.clear();
                    break allSelected;
                }
            }
            List<DraftMessage> list = drafts;
            if (list != null) {
                for (DraftMessage draft : list) {
                    selectedDrafts.add(draft);
                }
            }
        }
        // Any row's check state may have changed, so all rows are rebound instead of single items,
        // and the counts are reported afterwards.
        notifyDataSetChanged();
        DraftActionListener currentListener = this.listener;
        if (currentListener != null) {
            int size = selectedDrafts.size();
            List<DraftMessage> list = drafts;
            currentListener.onSelectionCountChanged(size, list != null ? list.size() : 0);
        }
    }

    @Override
    public int getItemCount() {
        List<DraftMessage> list = drafts;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {
        List<DraftMessage> list = drafts;
        if (list != null) {
            // A null entry is skipped, and the holder's views stay as they were last bound.
            DraftMessage draft = list.get(position);
            if (draft != null) {
                // The order matters. updateContentDescription reads back the title set by
                // bindSessionInfo and the date, reply-to and content texts set by
                // bindDraftDetails, so it must run last.
                holder.bindClickListeners(draft, mode);
                holder.bindSessionInfo(draft);
                holder.bindDraftDetails(draft);
                holder.updateContentDescription(draft);
            }
        }
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching to the parent, because RecyclerView adds item
        // views itself.
        ZmImDraftItemViewBinding binding = ZmImDraftItemViewBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new DraftViewHolder(binding);
    }

    public final List<DraftMessage> getSelectedDrafts() {
        // Returns a new list in selection order, so later selection changes don't alter what the
        // caller holds.
        return CollectionsKt.toList(selectedDrafts);
    }

    public final void setDataSource(List<DraftMessage> list) {
        // A null list clears the data and returns without any notify call. A non-null list is
        // copied and every row is rebound.
        if (list == null) {
            drafts = null;
            return;
        }
        drafts = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public final void removeDraft(DraftMessage draft) {
        if (draft != null) {
            List<DraftMessage> list = drafts;
            if (list == null || list.contains(draft)) {
                List<DraftMessage> indexList = drafts;
                int indexOf = indexList != null ? indexList.indexOf(draft) : -1;
                // The index is taken before removal, so it is still valid for the remove
                // notification.
                if (indexOf >= 0) {
                    List<DraftMessage> removeList = drafts;
                    if (removeList == null || removeList.remove(draft)) {
                        notifyItemRemoved(indexOf);
                        List<DraftMessage> sizeList = drafts;
                        // The rows after the removed one are rebound as well. For example,
                        // removing index 2 from 6 drafts leaves 5 and marks the range starting at
                        // 2 with count 3.
                        notifyItemRangeChanged(indexOf, (sizeList != null ? sizeList.size() : 0) - indexOf);
                    }
                }
            }
        }
    }

    public final void setListener(DraftActionListener listener) {
        this.listener = listener;
    }

    public final void setMode(Mode mode) {
        // The selection is cleared and (0, total) is reported on every call, even when the mode
        // doesn't change. The full refresh then rebinds check boxes and click handlers for the new
        // mode.
        selectedDrafts.clear();
        DraftActionListener currentListener = this.listener;
        if (currentListener != null) {
            List<DraftMessage> list = drafts;
            currentListener.onSelectionCountChanged(0, list != null ? list.size() : 0);
        }
        this.mode = mode;
        notifyDataSetChanged();
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Holds one row's view binding. Its bind methods read the enclosing adapter's mode, type and
     * selection.
     */
    public final class DraftViewHolder extends RecyclerView.ViewHolder {
        private final ZmImDraftItemViewBinding binding;

        public DraftViewHolder(ZmImDraftItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Builds the screen reader text for the whole row, one item per line. In edit mode it
         * starts with the selected or unselected label, followed by the recipient resource through
         * BuilderFlagHelper, then the title, date, reply-to and content read from the views. A
         * null text becomes an empty string, so each item keeps its line.
         */
        public final void updateContentDescription(DraftMessage draft) {
            ZmSessionBriefInfoTitleView sessionListItemTitleView = binding.sessionListItemTitleView;
            NavigationRouter router = NavigationRouter.getInstance();
            TextView titleView = sessionListItemTitleView.getTitleView(router);
            StringBuilder builder = new StringBuilder();
            if (IMDraftsRecyclerViewAdapter.modeOf(IMDraftsRecyclerViewAdapter.this) == Mode.Edit) {
                boolean selected = CollectionsKt.contains(IMDraftsRecyclerViewAdapter.selectedDraftsOf(IMDraftsRecyclerViewAdapter.this), draft);
                if (selected) {
                    builder.append(binding.getRoot().getContext().getString(R.string.zm_draft_ax_selected_478534));
                } else {
                    builder.append(binding.getRoot().getContext().getString(R.string.zm_draft_ax_unselected_478534));
                }
                builder.append("\n");
            }
            BuilderFlagHelper.appendString(binding.getRoot().getContext(), R.string.zm_draft_tab_accessibility_recipient_426252, builder, "\n");
            CharSequence title = titleView != null ? titleView.getText() : null;
            builder.append(title == null ? "" : title).append("\n");
            CharSequence datetime = binding.datetimeTextview.getText();
            builder.append(datetime == null ? "" : datetime).append("\n");
            CharSequence replyTo = binding.replytoTextview.getText();
            builder.append(replyTo == null ? "" : replyTo).append("\n");
            CharSequence content = binding.contentTextview.getText();
            builder.append(content != null ? content : "");
            binding.draftItemLayout.setContentDescription(builder.toString());
        }

        public final void bindDraftDetails(DraftMessage draft) {
            TextView datetimeTextview = binding.datetimeTextview;
            DraftsAdapterType type = IMDraftsRecyclerViewAdapter.adapterTypeOf(IMDraftsRecyclerViewAdapter.this);
            // Draft lists show the last update time and Schedule lists show the scheduled time.
            // The sync checks below may replace this text.
            datetimeTextview.setText(type == DraftsAdapterType.Draft
                    ? TimeFormatUtils.formatMessageTime(binding.getRoot().getContext(), draft.getUpdateTime())
                    : TimeFormatUtils.formatScheduleTime(binding.getRoot().getContext(), draft.getScheduledTime()));
            // The progress indicator is hidden first and becomes visible only for a cloud draft in
            // sync state 2 or 3. A recycled row therefore never keeps a spinner from its previous
            // draft.
            binding.progressIndicator.setVisibility(View.GONE);
            // Sync state -1 or a non-zero error code means the draft failed to sync.
            if (draft.getSyncState() != -1 && draft.getErrorCode() == 0) {
                // A cloud draft whose sync state is not 1 keeps the time and may show progress. A
                // non-cloud draft, or a cloud draft in state 1, shows the local-draft label
                // instead of the time.
                if (draft.isCloudDraft() && draft.getSyncState() != 1) {
                    if (draft.getSyncState() == 2 || draft.getSyncState() == 3) {
                        binding.progressIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.datetimeTextview.setText(binding.getRoot().getContext()
                            .getText(R.string.zm_draft_tab_local_draft_478534));
                }
            } else {
                String warningText = binding.getRoot().getContext().getString(R.string.zm_draft_tab_sync_error_warning_478534);
                String errorText = binding.getRoot().getContext().getString(R.string.zm_draft_tab_sync_error_478534);
                // The warning and error strings are joined by a space. The warning part is then
                // replaced by an icon span.
                binding.datetimeTextview.setText(String.format("%s %s", warningText, errorText));
                String warning = binding.getRoot().getContext().getString(R.string.zm_draft_tab_sync_error_warning_478534);
                Resources resources = binding.getRoot().getContext().getResources();
                // getDimension returns pixels and is cut to an int. Width and height use the same
                // 16sp dimension, so the icon is square and sized like the text. Missing Resources
                // gives 0.
                int iconWidth = resources != null ? (int) resources.getDimension(R.dimen.zm_ui_kit_text_size_16sp) : 0;
                Resources heightResources = binding.getRoot().getContext().getResources();
                int iconHeight = heightResources != null ? (int) heightResources.getDimension(R.dimen.zm_ui_kit_text_size_16sp) : 0;
                // Shows the warning icon in place of the warning text.
                TextViewSpans.applyDrawableSpan(binding.datetimeTextview, warning, R.drawable.zm_ic_warning, iconWidth,
                        iconHeight);
            }
            TextView contentTextview = binding.contentTextview;
            String content = draft.getText();
            CharSequence text = content;
            CharSequence formatted;
            // A null text becomes empty. Otherwise font style spans are applied when the draft has
            // a style and parsing returns a result, and emoji are then formatted at the view's
            // current text size.
            if (text != null) {
                float textSize = binding.contentTextview.getTextSize();
                ZMsgProtos.FontStyle style = draft.getFontStyle();
                if (style != null) {
                    CharSequence styled = FontStyleHelper.parseFontStyle(StringUtils.safeString(content), style,
                            MessengerModule.getInstance());
                    if (styled != null) {
                        text = styled;
                    }
                }
                formatted = EmojiFormatHelper.formatEmoji(textSize, text, true);
                if (formatted == null) {
                    formatted = "";
                }
            } else {
                formatted = "";
            }
            // An empty result is shown as a single space instead of an empty string.
            contentTextview.setText(StringUtils.isEmptyOrNull(formatted) ? " " : formatted);
            ImageView fileImageview = binding.fileImageview;
            int fileCount = draft.getFileCount();
            // The attachment icon shows when the draft has any image or file. For example, 0
            // images and 2 files shows it, and 0 of each hides it.
            fileImageview.setVisibility(draft.getImageCount() + fileCount == 0 ? View.GONE : View.VISIBLE);
            if (StringUtils.isEmptyOrNull(binding.contentTextview.getText())) {
                binding.contentTextview.setVisibility(View.GONE);
            } else {
                binding.contentTextview.setVisibility(View.VISIBLE);
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // Without a messenger the method returns here, and the reply-to view keeps whatever it
            // showed from its previous bind.
            if (zoomMessenger == null) {
                return;
            }
            String senderName;
            // A draft with a thread id is a thread reply, so the thread's root message is looked
            // up to name its sender. Any missing provider, message or name gives an empty name,
            // which hides the reply-to line.
            if (!StringUtils.isEmptyOrNull(draft.getThreadId())) {
                ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
                ZoomMessage message;
                if (threadDataProvider != null) {
                    message = threadDataProvider.getMessagePtr(draft.getSessionId(), draft.getThreadId());
                } else {
                    message = null;
                }
                if (message != null) {
                    senderName = message.getSenderName();
                    if (senderName == null) {
                        senderName = "";
                    }
                } else {
                    senderName = "";
                }
            } else {
                senderName = "";
            }
            if (!StringUtils.isEmptyOrNull(senderName)) {
                binding.replytoTextview.setText(binding.getRoot().getContext()
                        .getString(R.string.zm_draft_tab_reply_to_478534, senderName));
                binding.replytoTextview.setVisibility(View.VISIBLE);
                return;
            }
            binding.replytoTextview.setText("");
            binding.replytoTextview.setVisibility(View.GONE);
        }

        public final void bindSessionInfo(DraftMessage draft) {
            // With no messenger nothing in this method runs, so title, avatar and checkbox keep
            // their previous state.
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomChatSession session = zoomMessenger.getSessionById(draft.getSessionId());
                // The draft's session id is used as the buddy JID here and as the group id in the
                // group branch below.
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(draft.getSessionId());
                NotificationSettingMgr notificationSettingMgr = NavigationRouter.getInstance().getNotificationSettingMgr();
                // A missing session is treated as a one-to-one chat.
                boolean isGroup = session != null ? session.isGroup() : false;
                AvatarView.ParamsBuilder avatarBuilder = null;
                Boolean muted;
                if (notificationSettingMgr != null) {
                    muted = notificationSettingMgr.isMutedSession(draft.getSessionId());
                } else {
                    muted = null;
                }
                ZoomGroup sessionGroup;
                boolean archiveChannel;
                if (isGroup && session != null && (sessionGroup = session.getSessionGroup()) != null) {
                    archiveChannel = sessionGroup.isArchiveChannel();
                } else {
                    archiveChannel = false;
                }
                SessionBriefInfo briefInfo = new SessionBriefInfo();
                ZmSessionBriefInfoTitleView sessionListItemTitleView = binding.sessionListItemTitleView;
                NavigationRouter router = NavigationRouter.getInstance();
                ZMSimpleEmojiTextView titleView = sessionListItemTitleView.getTitleView(router);
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                    titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    // Only an explicit true from the notification settings counts as muted and
                    // gives the secondary color. A missing manager means not muted.
                    titleView.setTextColor(binding.getRoot().getContext()
                            .getColor(Intrinsics.areEqual(muted, Boolean.TRUE) ? R.color.zm_v2_txt_secondary
                                    : R.color.zm_v2_txt_primary));
                }
                if (!isGroup) {
                    binding.imgE2EFlag.setVisibility(View.GONE);
                    if (buddy != null) {
                        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                        if (titleView != null) {
                            titleView.setText(buddy.getScreenName());
                        }
                        // These early returns skip everything after them, including the presence
                        // view, the edit-mode checkbox and the avatar, so those views are not
                        // updated for this draft.
                        if (info == null) {
                            return;
                        }
                        briefInfo.setAccountStatusInfo(new AccountStatusInfo(info.isZoomRoomContact(), info.getIsRobot(),
                                info.isExternalUser(), info.isExternalUser(), info.getAccountStatus()));
                        avatarBuilder = BuddyAvatarHelper.getAvatarInfo(info);
                        if (avatarBuilder == null) {
                            return;
                        }
                        // Presence is shown for ordinary contacts and hidden for the self-note
                        // session and for bots.
                        if (!info.isMyNote() && !info.getIsRobot()) {
                            binding.presenceStateView.setVisibility(View.VISIBLE);
                            binding.presenceStateView.setState(info);
                            binding.presenceStateView.refresh();
                        } else {
                            binding.presenceStateView.setVisibility(View.GONE);
                        }
                    } else {
                        // With no buddy for the id, the title shows the unknown-recipient label,
                        // and avatarBuilder stays null.
                        if (titleView != null) {
                            titleView.setText(binding.getRoot().getContext().getString(R.string.zm_draft_unknown_recipient_743553));
                        }
                        binding.presenceStateView.setVisibility(View.GONE);
                    }
                } else {
                    ZoomGroup zoomGroup = zoomMessenger.getGroupById(draft.getSessionId());
                    MMZoomGroup mmZoomGroup;
                    if (zoomGroup != null) {
                        mmZoomGroup = MMZoomGroup.initWithZoomGroup(zoomGroup, MessengerModule.getInstance());
                    } else {
                        mmZoomGroup = null;
                    }
                    // The avatar is chosen by priority: archived channel, announcement, recurring
                    // PMC, PMC, then room or group. The first match wins.
                    avatarChosen: {
                        if (archiveChannel) {
                            avatarBuilder = new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_archive_in_draft, null);
                        } else if (MessengerModule.getInstance().isAnnouncement(draft.getSessionId())) {
                            avatarBuilder = new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_announcement, null);
                        } else {
                            if (mmZoomGroup != null) {
                                if (mmZoomGroup.isPMCRecurring()) {
                                    avatarBuilder = new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_pmc_recurring, null);
                                    break avatarChosen;
                                }
                                if (mmZoomGroup.isPMCGroup()) {
                                    avatarBuilder = new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_pmc, null);
                                    break avatarChosen;
                                }
                            }
                            // A room that is neither public nor a shared-space general channel
                            // gets the private-room icon, and other rooms get the room icon. A
                            // group that is not a room, or a missing group, gets the group icon.
                            avatarBuilder = zoomGroup != null && zoomGroup.isRoom()
                                    ? !zoomGroup.isPublicRoom() && !zoomGroup.isSharedSpaceGeneralChannel()
                                    ? new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_avatar_private_room, null)
                                    : new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_avatar_room, null)
                                    : new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_ic_avatar_group, null);
                        }
                    }
                    briefInfo.setMuted(Intrinsics.areEqual(muted, Boolean.TRUE));
                    briefInfo.setArchived(archiveChannel);
                    boolean generalChannel = zoomGroup != null ? zoomGroup.isSharedSpaceGeneralChannel() : false;
                    String groupTitle = "";
                    // A shared-space general channel is titled with the general-channel label
                    // followed by the group name in parentheses. When the name is empty, the
                    // group's display name is used instead.
                    if (generalChannel) {
                        if (zoomGroup != null) {
                            String groupName = zoomGroup.getGroupName();
                            if (groupName != null) {
                                groupTitle = groupName;
                            }
                        }
                        if (StringUtils.isEmptyOrNull(groupTitle)) {
                            if (titleView != null) {
                                titleView.setText(zoomGroup != null
                                        ? zoomGroup.getGroupDisplayName(binding.getRoot().getContext()) : null);
                            }
                        } else if (titleView != null) {
                            titleView.setText(binding.getRoot().getContext()
                                    .getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupTitle + ")");
                        }
                    } else if (titleView != null) {
                        // Other groups show the raw group name, or an empty title when the group
                        // or its name is missing.
                        if (zoomGroup != null) {
                            String groupName = zoomGroup.getGroupName();
                            if (groupName != null) {
                                groupTitle = groupName;
                            }
                        }
                        titleView.setText(groupTitle);
                    }
                    View imgE2EFlag = binding.imgE2EFlag;
                    imgE2EFlag.setVisibility(mmZoomGroup != null && mmZoomGroup.isE2E() ? View.VISIBLE : View.GONE);
                    binding.presenceStateView.setVisibility(View.GONE);
                }
                Mode currentMode = IMDraftsRecyclerViewAdapter.modeOf(IMDraftsRecyclerViewAdapter.this);
                // In edit mode the checkbox reflects the selection, and setSessionBriefInfo is
                // skipped. The brief info (status, muted, archived) is applied only in normal
                // mode.
                if (currentMode == Mode.Edit) {
                    binding.checkBoxLayout.setVisibility(View.VISIBLE);
                    boolean contains = IMDraftsRecyclerViewAdapter.selectedDraftsOf(IMDraftsRecyclerViewAdapter.this).contains(draft);
                    if (contains) {
                        binding.checkImageView.setVisibility(View.VISIBLE);
                        binding.uncheckImageView.setVisibility(View.GONE);
                    } else {
                        binding.checkImageView.setVisibility(View.GONE);
                        binding.uncheckImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.checkBoxLayout.setVisibility(View.GONE);
                    binding.sessionListItemTitleView.setSessionBriefInfo(briefInfo, false);
                }
                // avatarBuilder is null when the buddy was unknown. The avatar image is then not
                // replaced, but the view is still made visible.
                if (avatarBuilder != null) {
                    binding.avatarView.show(avatarBuilder);
                }
                binding.avatarView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * New listener objects are created on each bind, so each captures the draft now at this
         * position. Normal mode routes tap and long press to the DraftActionListener. Edit mode
         * turns long press off and makes a tap toggle selection.
         */
        public final void bindClickListeners(DraftMessage draft, Mode mode) {
            if (mode == Mode.Normal) {
                binding.draftItemLayout.setLongClickable(true);
                binding.draftItemLayout.setOnLongClickListener(new DraftLongClickListener(IMDraftsRecyclerViewAdapter.this,
                        draft));
                binding.draftItemLayout.setOnClickListener(new DraftClickListener(IMDraftsRecyclerViewAdapter.this, draft));
                return;
            }
            binding.draftItemLayout.setLongClickable(false);
            binding.draftItemLayout.setOnClickListener(new DraftSelectClickListener(IMDraftsRecyclerViewAdapter.this, draft));
        }
    }

    /**
     * Implemented by the hosting screen. Counts are always passed as (selected, total), where
     * total is 0 when no data source is set.
     */
    public interface DraftActionListener {

        void onSelectionCountChanged(int selectedCount, int totalCount);

        void onItemClick(DraftMessage draft);

        /**
         * The return value becomes the long-click result, where true means the event was consumed.
         */
        boolean onItemLongClick(View v, DraftMessage draft);
    }

    public enum Mode {
        Normal,
        Edit;

        /**
         * Caches the enum's values once, in declaration order, as Kotlin EnumEntries.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }

    /**
     * Chooses which timestamp a row shows: Draft uses the update time, and Schedule uses the
     * scheduled time.
     */
    public enum DraftsAdapterType {
        Draft,
        Schedule;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }
}

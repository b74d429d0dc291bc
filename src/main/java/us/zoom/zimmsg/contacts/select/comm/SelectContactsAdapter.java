/*
 * Renders contact-selection search results as a sectioned list: contacts, groups, and placeholder
 * rows for "no matches", "almost there", pending email and "add external contact". getItemViewType
 * chooses a view type from the item's flags; onCreateDataViewHolder builds the matching holder,
 * and onBindViewHolder sends each holder to a bind method. Contacts bound on screen are remembered
 * in pendingBuddyJids so refreshBuddyVCards can ask the messenger to refresh them. Subclasses
 * handle every row click through onItemClick, and filterMode with the optional
 * SelectContactsConfig decides which icons and labels contact rows show.
 */
package us.zoom.zimmsg.contacts.select.comm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter.BaseViewHolder;
import us.zoom.uicommon.widget.recyclerview.ZMBaseSectionAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

public abstract class SelectContactsAdapter extends ZMBaseSectionAdapter<MMBuddyItem> {

    /**
     * A section whose key equals this marker gets the starred icon and starred accessibility text
     * in its header.
     */
    private static final String STARRED_SECTION_KEY = "!";
    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_GROUP = 1;
    /**
     * Jids of contacts bound so far, without duplicates, with the most recently bound last; sent
     * to the messenger by refreshBuddyVCards and emptied by clearPendingBuddyJids.
     */
    private final List<String> pendingBuddyJids = new ArrayList<>();
    /**
     * 0 makes contact rows show their icon; 1 lets them show the external-user label when the
     * config allows it. Any other value shows neither.
     */
    private int filterMode = 0;
    private final Context context;
    private static final int TYPE_ADD_EXTERNAL_USER = 2;
    private static final int TYPE_NO_MATCHES = 3;
    private static final int TYPE_ALMOST_THERE = 4;
    private static final int TYPE_PENDING_EMAIL = 5;
    /**
     * May be null; each use falls back to false for presence, external label and external-user
     * label.
     */
    protected final SelectContactsConfig selectConfig;

    public SelectContactsAdapter(
            @NonNull final Context context,
            @Nullable SelectContactsConfig selectConfig) {
        super(context);
        this.context = context;
        this.selectConfig = selectConfig;
        this.setStickyHeaderEnabled(false);

        // Every data row click goes to the abstract onItemClick; placeholder rows clear their own
        // row listener on bind, and the add-external row routes only its inner layout.
        setOnDataClickListener(new ZMSectionAdapter.OnDataClickListener<MMBuddyItem>() {
            @Override
            public void onDataClick(BaseRecyclerAdapter.BaseViewHolder holder, View view, int position, @Nullable MMBuddyItem item) {
                onItemClick(view, position, item);
            }
        });
    }

    /**
     * The layout params are MATCH_PARENT width and WRAP_CONTENT height. The inner layout's
     * accessibility text joins two strings with a comma and wraps them in the button accessibility
     * label.
     */
    private View createAddExternalUserView() {
        View view = View.inflate(getContext(), R.layout.zm_mm_select_add_new_contact_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        View external_user = view.findViewById(R.id.add_external_user_layout);
        if (external_user != null) {
            external_user.setContentDescription(getContext().getString(R.string.zm_accessibility_button_99142, new StringBuilder(getContext().getString(R.string.zm_mm_share_invite_link_add_an_external_contact_459929)).append(", ")
                    .append(getContext().getString(R.string.zm_mm_share_invite_link_invite_as_a_new_member_459929)).toString()));
        }
        return view;
    }

    /**
     * Used for group rows: the check box is visible, presence is hidden, and it starts with no
     * contact item.
     */
    private View createContactView() {
        MMSelectContactsListItemView itemView = new MMSelectContactsListItemView(getContext());
        itemView.setHidePresencePanel(true);
        itemView.setCheckVisible(true);
        itemView.setContactItem(null, false);
        return itemView;
    }

    /**
     * Used for contact rows: a full-width, wrap-content item view wrapped in ItemViewHolder.
     */
    private View createGroupView() {
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MMSelectContactsListItemView itemView = new MMSelectContactsListItemView(getContext());
        itemView.setLayoutParams(params);
        return itemView;
    }

    /**
     * The avatar is chosen by type: rooms use the room icon when public or an open or general
     * shared-space channel, else the private-room icon. Non-rooms use a recurring or plain PMC
     * icon for PMC groups, else the group icon. A general shared-space channel's name is shown
     * after the general channel label in parentheses.
     */
    private void bindGroupItem(
            @NonNull MMSelectContactsListItemView itemView,
            @Nullable final MMSelectGroupsListItem item) {
        if (item == null) {
            return;
        }
        itemView.setCheckDisabled(item.isDisable());
        itemView.setChecked(item.isChecked());
        itemView.setmE2eFlag(item);
        if (item.isGeneralSharedSpaceChannel()) {
            itemView.setScreenName(getContext().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + item.getScreenName() + ")");
        } else {
            itemView.setScreenName(item.getScreenName());
        }
        if (item.isRoom()) {
            if (item.isPublic() || item.isOpenSharedSpaceChannel() || item.isGeneralSharedSpaceChannel()) {
                itemView.setAvatar(R.drawable.zm_ic_avatar_room);
            } else {
                itemView.setAvatar(R.drawable.zm_ic_avatar_private_room);
            }
        } else {
            if (item.isPMCGroup()) {
                if (item.isPMCRecurring()) {
                    itemView.setAvatar(R.drawable.zm_ic_pmc_recurring);
                } else {
                    itemView.setAvatar(R.drawable.zm_ic_pmc);
                }
            } else {
                itemView.setAvatar(R.drawable.zm_ic_avatar_group);
            }
        }
        itemView.setFolderInfo(item.isFolderMode(), item.getFolderId(), item.getItemId());
        itemView.setIconsAndLabels(item);
    }

    private void bindNoMatchesItem(NoMatchViewHolder holder, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        holder.showPlaceholder(holder, R.drawable.ic_im_question_icon,R.string.zm_mm_share_invite_link_no_matches_found_459929);
        // The whole row is made non-clickable, which also clears a listener left on a recycled
        // holder.
        holder.itemView.setOnClickListener(null);
    }

    public void clearPendingBuddyJids() {
        if (CollectionUtils.isListEmpty(pendingBuddyJids)) {
            return;
        }
        pendingBuddyJids.clear();
    }

    public void reloadData(){
        refreshAll();
    }

    /**
     * Does nothing when no contacts were bound or the messenger is unavailable; the list is not
     * cleared afterwards.
     */
    public void refreshBuddyVCards() {
        if (!CollectionUtils.isListEmpty(pendingBuddyJids)) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                zoomMessenger.refreshBuddyVCards(pendingBuddyJids);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // All four placeholder types share one inflated layout and differ only in how they are
        // bound.
        if (viewType == TYPE_GROUP) {
            return new BaseViewHolder(createContactView());
        } else if (viewType == TYPE_ADD_EXTERNAL_USER || viewType == TYPE_NO_MATCHES || viewType == TYPE_ALMOST_THERE || viewType == TYPE_PENDING_EMAIL) {
            return new NoMatchViewHolder(createAddExternalUserView(), viewType);
        } else {
            return new ItemViewHolder(createGroupView(), viewType);
        }
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new HeaderViewHolder(inflater.inflate(R.layout.zm_quick_search_list_items_header, parent, false));
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    private void bindPendingEmailItem(NoMatchViewHolder holder, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        holder.showPlaceholder(holder, R.drawable.zm_mm_email_not_found_holder,R.string.zm_description_contact_request_pending);
        holder.itemView.setOnClickListener(null);
    }

    /**
     * The checks run in this order, so an item flagged both no-matches and pending email renders
     * as no-matches. Any item that isn't an MMSelectContactsListItem, groups included, is treated
     * as a group.
     */
    @Override
    public int getItemViewType(@Nullable MMBuddyItem item, int position) {
        if (item instanceof MMSelectContactsListItem) {
            MMSelectContactsListItem selectContactsListItem = (MMSelectContactsListItem) item;
            if (selectContactsListItem.isNoMatches()) {
                return TYPE_NO_MATCHES;
            }
            if (selectContactsListItem.isAlmostThere()) {
                return TYPE_ALMOST_THERE;
            }
            if (item.isNeedToShowAddExternalUserLayout()) {
                return TYPE_ADD_EXTERNAL_USER;
            }
            if (selectContactsListItem.isPendingEmailContact()) {
                return TYPE_PENDING_EMAIL;
            }
            return TYPE_CONTACT;
        }
        return TYPE_GROUP;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @Nullable MMBuddyItem item) {
        // A contact item is bound only in an ItemViewHolder of contact type. Group items are bound
        // only in other holders, and placeholder holders only take MMSelectContactsListItem; any
        // other mix is left unbound.
        if (holder instanceof ItemViewHolder) {
            if (item instanceof MMSelectContactsListItem && ((ItemViewHolder) holder).getViewType() == TYPE_CONTACT) {
                bindContactItem((MMSelectContactsListItemView) holder.itemView, (MMSelectContactsListItem) item);
                return;
            }
        } else if (item instanceof MMSelectGroupsListItem) {
            bindGroupItem((MMSelectContactsListItemView) holder.itemView, (MMSelectGroupsListItem) item);
            return;
        } else if (holder instanceof NoMatchViewHolder) {
            if (item instanceof MMSelectContactsListItem) {
                int viewType = ((NoMatchViewHolder) holder).getViewType();
                if (viewType == TYPE_ADD_EXTERNAL_USER) {
                    bindAddExternalUserItem((NoMatchViewHolder) holder, (MMSelectContactsListItem) item, position);
                    return;
                } else if (viewType == TYPE_NO_MATCHES) {
                    bindNoMatchesItem((NoMatchViewHolder) holder, (MMSelectContactsListItem) item);
                    return;
                } else if (viewType == TYPE_ALMOST_THERE) {
                    bindAlmostThereItem((NoMatchViewHolder) holder, (MMSelectContactsListItem) item);
                    return;
                } else if (viewType == TYPE_PENDING_EMAIL) {
                    bindPendingEmailItem((NoMatchViewHolder) holder, (MMSelectContactsListItem) item);
                    return;
                }
            }
        }
    }

    private void bindAddExternalUserItem(NoMatchViewHolder holder, final MMSelectContactsListItem item, final int position) {
        // showPlaceholder hides the add-external layout, so showExternalUser must run after it to
        // show the layout again.
        holder.showPlaceholder(holder, R.drawable.zm_mm_email_not_found_holder,R.string.zm_mm_share_invite_link_no_matches_are_found_in_your_zoom_contacts_459929);
        holder.showExternalUser(holder);
        holder.itemView.findViewById(R.id.add_external_user_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // The item is flagged before onItemClick, so the click handler can see
                        // that the share-link entry was used.
                        item.setClickedOnAddExternalContactShareLink(true);
                        onItemClick(v, position, item);
            }
        });
        // Only the inner add-external layout reacts to taps; the rest of the row is not clickable.
        holder.itemView.setOnClickListener(null);
    }

    private void bindAlmostThereItem(NoMatchViewHolder holder, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        holder.showPlaceholder(holder, R.drawable.zm_mm_email_not_found_holder,R.string.zm_mm_share_invite_link_almost_there_enter_complete_email_459929);
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull BaseViewHolder holder, int position, ZMSectionAdapter.Section section) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindSection(section);
        }
    }

    private void bindContactItem(
            @NonNull MMSelectContactsListItemView itemView,
            @Nullable MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        // Removing and re-adding moves the jid to the end and keeps a single entry per contact.
        pendingBuddyJids.remove(item.getBuddyJid());
        pendingBuddyJids.add(item.getBuddyJid());
        bindContact(itemView, item, filterMode == 0, filterMode == 1 && selectConfig != null && selectConfig.showExternalUserLabel);
    }

    public void bindContact(
            @NonNull MMSelectContactsListItemView itemView,
            @Nullable MMSelectContactsListItem item,
            boolean isShowIcon,
            boolean isShowExternalUserLabel
    ) {
        // item is dereferenced directly here, so it must not be null; bindContactItem checks for
        // null before calling.
        item.bindView(itemView, isShowIcon, isShowExternalUserLabel, false, false, false, selectConfig != null && selectConfig.showPresence, selectConfig != null && selectConfig.showExternalLabel);
    }

    public abstract void onItemClick(View view, int position, @Nullable MMBuddyItem item);

    public static class ItemViewHolder extends BaseViewHolder {

        private final int viewType;

        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    /**
     * Holder shared by the four placeholder row types; the view type is kept because the bind step
     * depends on it.
     */
    private static class NoMatchViewHolder extends BaseViewHolder {
        private final TextView txtHolder;
        private final View st;
        private final int viewType;

        private NoMatchViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            st = itemView.findViewById(R.id.add_external_user_layout);
            txtHolder = itemView.findViewById(R.id.txt_holder);
        }

        public int getViewType() {
            return viewType;
        }

        private void showExternalUser(NoMatchViewHolder h) {
            if (h.st != null) {
                h.st.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sets the leading icon and text of the placeholder, and always hides the add-external
         * layout so a recycled holder doesn't keep showing it.
         */
        private void showPlaceholder(NoMatchViewHolder h, int resIconId, int resStrId) {
            if (h.txtHolder != null) {
                Drawable drawable = h.txtHolder.getContext().getDrawable(resIconId);
                h.txtHolder.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                h.txtHolder.setText(resStrId);
            }
            if (h.st != null) {
                h.st.setVisibility(View.GONE);
            }
        }
    }

    private static class HeaderViewHolder extends BaseViewHolder {

        /**
         * Assumed present in the header layout; bindSection uses it without a null check.
         */
        @NonNull
        private final ImageView starredIcon;
        @NonNull
        private final TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.starredIcon = itemView.findViewById(R.id.starredIcon);
            this.headerText = itemView.findViewById(R.id.txtHeader);
        }

        /**
         * Both branches set visibility and content description, so a recycled header never keeps
         * the starred state of an earlier section.
         */
        private void bindSection(ZMSectionAdapter.Section section) {
            if (section == null) {
                return;
            }
            headerText.setText(section.getTitle());
            if (TextUtils.equals(STARRED_SECTION_KEY, section.getKey())) {
                starredIcon.setVisibility(View.VISIBLE);
                itemView.setContentDescription(itemView.getContext().getString(R.string.zm_starred_list_head_txt_65147));
            } else {
                starredIcon.setVisibility(View.GONE);
                itemView.setContentDescription(null);
            }
        }
    }
}

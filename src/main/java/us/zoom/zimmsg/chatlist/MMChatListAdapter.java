/*
 * Drives the main chat list. It turns ChatListItem data into ChatListItemBeans through
 * MMChatListBeanBaker, orders them with a comparator built on SelfBuddyItem, and maps each bean to
 * one of three view types: session rows, contact entries and an empty-list placeholder. Rows are
 * inflated from one of two layouts, chosen once at construction by the new-sidebar setting; in
 * that mode the swipe icons forward check and action taps to the ItemListener, which also receives
 * clicks and long clicks. On resume the adapter sets a fixed cooldown policy and, fifteen seconds
 * later, an exponential one.
 */
package us.zoom.zimmsg.chatlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.SectionItem;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zimmsg.chatlist.model.MMChatListBeanBaker;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.utils.ZimMsgConfig;
import us.zoom.zmsg.dataflow.BeanFactory;
import us.zoom.zmsg.dataflow.MMListAdapter;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.list.DataSource;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.model.SelfBuddyItem;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.ContactChatListEntry;

public class MMChatListAdapter extends MMListAdapter<String, ChatListItem, ChatListItemBeans> implements DataSource<ChatListItem> {
    private static final String TAG = "MMChatListAdapter";
    private static final long SHORT_DELAY_MS = 3500;
    private static final long REFRESH_DELAY_MS = 15_000;
    private static final boolean DEBUG_MODE = false;
    /**
     * timedComparator holds a FixedCooldown of SHORT_DELAY_MS (3.5 s), and instantComparator holds
     * an ExponentialCooldown. Both are passed to setCooldownPolicy, not setComparator; the fixed
     * one is the starting policy.
     */
    private final MMListAdapter.CooldownPolicy timedComparator = new MMListAdapter.FixedCooldown(SHORT_DELAY_MS);
    private final MMListAdapter.CooldownPolicy instantComparator = new MMListAdapter.ExponentialCooldown();
    /**
     * Gains the session ID of each bound row in onBindItemViewHolder. getSelectedSessionIds hands
     * out a copy, and only clearSelectedSessions empties it.
     */
    private final Set<String> selectedSessionIds = new HashSet<>();
    /**
     * Read once in the constructor and not reassigned. It picks the row layout and whether the
     * swipe icons get listeners, so a later change to the setting is not picked up by this
     * instance.
     */
    private boolean newSidebarEnabled = false;
    private ItemListener itemListener;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPECIAL = 1;
    public static final int TYPE_EMPTY = 2;

    public MMChatListAdapter(Context context, MMViewOwner owner) {
        super(context, owner);
        setCooldownPolicy(timedComparator);
        setOnDataClickListener(new ZMSectionAdapter.OnDataClickListener<ChatListItemBeans>() {
            @Override
            public boolean onDataLongClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, View view, int position, ChatListItemBeans item) {
                if(item != null && getItemType(item, position) == TYPE_SPECIAL) return false; // contact entries don't handle long clicks
                return notifyItemLongClick(view, position, item);
            }

            @Override
            public void onDataClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, View view, int position, ChatListItemBeans item) {
                notifyItemClick(view, position, item);
            }
        });
        setComparator(new ChatListComparator());
        newSidebarEnabled = ZimMsgConfig.getInstance().isNewSidebarEnabled();
    }

    public void clearSelectedSessions() {
        selectedSessionIds.clear();
    }

    @Override
    public ChatListItemBeans getPlaceholderBean() {
        // the section holding the empty-list placeholder, if any
        ZMSectionAdapter.Section<ChatListItemBeans> section = findSection(bean -> bean.getItem() instanceof PlaceholderChatItem);
        if(section != null) {
            // Returns null when no section holds a PlaceholderChatItem.
            return section.getData();
        }
        return null;
    }

    @Override
    public BeanFactory<String, ChatListItem, ChatListItemBeans> createBeanFactory() {
        return new MMChatListBeanBaker(MessengerModule.getInstance());
    }

    @Override
    public boolean shouldCompress() {
        return true;
    }

    public List<String> getSelectedSessionIds() {
        return new ArrayList<>(selectedSessionIds);
    }

    private void applyInstantComparator() {
        setCooldownPolicy(instantComparator);
    }

    /**
     * A fresh comparator is compared by equals, which delegates to SelfBuddyItem.equals. Only when
     * the two differ is it installed, and true tells the caller the ordering was replaced.
     */
    public boolean updateComparatorIfSettingChanged() {
        ChatListComparator comparator = new ChatListComparator();
        if (!comparator.equals(getComparator())) {
            LogHelper.info(TAG, "updateComparatorIfSettingChanged", new Object[0]);
            setComparator(comparator);
            return true;
        }
        return false;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_EMPTY gets the empty view; TYPE_SPECIAL contact entries share the normal row
        // layout and the action-button wiring.
        if(viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(createEmptyView());
        }else {
            View view = ViewCacheManager.Companion.getInstance().inflate(LayoutInflater.from(parent.getContext()), parent, getItemLayoutId());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            MMChatListItemView holder = new MMChatListItemView(view);
            bindActionButtons(holder);
            return holder;
        }
    }

    @Override
    public ChatListItemBeans getFallbackBean(ListItem<ChatListItem> entry) {
        // The entry's span is passed as the placeholder's title string resource ID, so it must
        // name a valid string resource.
        return new ChatListItemBeans(new PlaceholderChatItem(entry.getSpan()));
    }

    @Override
    public void onViewResumed() {
        super.onViewResumed();
        // Each resume restarts with the fixed cooldown, and a delayed post switches to the
        // exponential one after REFRESH_DELAY_MS (15 s).
        setCooldownPolicy(timedComparator);
        getViewOwner().postDelayed(this::applyInstantComparator, REFRESH_DELAY_MS);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseViewHolder viewHolder, int viewType, ChatListItemBeans itemBean) {
        if(viewHolder instanceof EmptyViewHolder) {
            bindTitle(viewHolder, itemBean);
        }else {
            if (viewHolder instanceof MMChatListItemView) {
                // A non-empty holder that is not an MMChatListItemView is logged and left unbound,
                // yet its session ID is still added below.
                itemBean.bind((MMChatListItemView) viewHolder);
            } else {
                LogHelper.error(TAG, "onBindItemViewHolder is not instance of MMChatListItemView: " + viewHolder.itemView);
            }
            // Every bound non-placeholder row, contact entries included, adds its session ID here.
            selectedSessionIds.add(itemBean.getItem().getSessionId());
        }
    }

    @Override
    public int getItemType(ChatListItemBeans section, int position) {
        if(section.getItem() instanceof ContactChatListEntry) {
            return TYPE_SPECIAL;
        }else if(section.getItem() instanceof PlaceholderChatItem) {
            return TYPE_EMPTY;
        }else {
            return TYPE_NORMAL;
        }
    }

    private View createEmptyView() {
        View view = View.inflate(getContext(), R.layout.zm_mm_chats_list_empty_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void bindTitle(BaseRecyclerAdapter.BaseViewHolder viewHolder, ChatListItemBeans itemBean) {
        // The cast holds because onBindItemViewHolder calls this only for an EmptyViewHolder. The
        // view is null when the layout lacks tv_list_empty_notes.
        TextView emptyNotesView = ((EmptyViewHolder) viewHolder).emptyNotesView;
        if(emptyNotesView != null) {
            emptyNotesView.setText(itemBean.getItem().getTitle());
        }
    }

    private int getItemLayoutId() {
        return newSidebarEnabled ? R.layout.zm_mm_chat_session_list_new_sidebar_item : R.layout.zm_mm_chat_session_list_item;
    }

    /**
     * Every method has a no-op default, so a listener overrides only what it needs. When
     * onItemLongClick returns false, the long click is not consumed.
     */
    public interface ItemListener {
        default void onItemAction(ChatListItem item) {

        }
        default void onItemClick(ChatListItem item) {

        }
        default boolean onItemLongClick(ChatListItem item) {
            return false;
        }

        default void onItemCheckChanged(ChatListItem item, boolean isChecked) {

        }
    }

    private void notifyItemClick(View view, int p, ChatListItemBeans beans) {
        // A click with a null bean or no listener is dropped.
        if(beans != null && itemListener != null) {
            itemListener.onItemClick(beans.getItem());
        }
    }
    private boolean notifyItemLongClick(View view, int p, ChatListItemBeans beans) {
        if(beans == null) {
            return false;
        }
        if(itemListener != null) {
            return itemListener.onItemLongClick(beans.getItem());
        }
        return false;
    }
    private void notifyItemAction(MMChatListItemView data, View view) {
        // The swipe layout is closed before the listener runs, even when no listener is set.
        closeSwipe(data);
        ChatListItem item = getDataItem(data);
        if (itemListener != null) {
            itemListener.onItemAction(item);
        }
    }
    private void notifyCheckClick(MMChatListItemView data, View view) {
        closeSwipe(data);
        ChatListItem item = getDataItem(data);
        // Only a ZMPrismButton reports a checked state. A tap from any other view still closes the
        // swipe but is not forwarded.
        if(view instanceof ZMPrismButton) {
            if (itemListener != null) {
                itemListener.onItemCheckChanged(item, ((ZMPrismButton) view).isChecked());
            }
        }
    }

    private void closeSwipe(MMChatListItemView data) {
        View itemRoot = data.itemView;
        if (itemRoot instanceof ZMPrismSwipeLayout) {
            ZMPrismSwipeLayout swipeLayout = (ZMPrismSwipeLayout) itemRoot;
            swipeLayout.close();
        }
    }

    private void bindActionButtons(MMChatListItemView holder) {
        // Without the new sidebar the icons get no listeners. Either icon may be absent from the
        // layout, hence the null checks.
        if(newSidebarEnabled) {
            if(holder.leftIcon != null) {
                holder.leftIcon.setOnClickListener(view -> notifyCheckClick(holder, view));
            }
            if(holder.rightIcon != null) {
                holder.rightIcon.setOnClickListener(view -> notifyItemAction(holder, view));
            }
        }
    }

    public void setOnItemClickListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isListEmpty() {
        return getDataCount() == 0;
    }

    /**
     * List item placeholder model
     */
    public static class PlaceholderChatItem extends ChatListItem {
        /**
         * The title is resolved from the resource ID at construction and stored as a plain string.
         */
        public PlaceholderChatItem(int titleStringRes) {
            super(MessengerModule.getInstance(), NavigationRouter.getInstance());
            setTitle(AppContextProvider.getString(titleStringRes));
        }
    }
    /**
     * Sorts sections by their ChatListItem through SelfBuddyItem. Every section compared must be a
     * ChatListItemBeans, or the cast throws ClassCastException. equals and hashCode let
     * updateComparatorIfSettingChanged tell whether a fresh instance differs from the installed
     * one.
     */
    private static class ChatListComparator implements Comparator<SectionItem> {
        private final SelfBuddyItem sessionComparator;

        private ChatListComparator() {
            this.sessionComparator = new SelfBuddyItem(NavigationRouter.getInstance());
        }
        @Override
        public int compare(SectionItem section1, SectionItem section2) {
            return sessionComparator.compare(((ChatListItemBeans)section1).getItem(), ((ChatListItemBeans)section2).getItem());
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChatListComparator that = (ChatListComparator) o;
            return sessionComparator.equals(that.sessionComparator);
        }
        @Override
        public int hashCode() {
            return Objects.hash(sessionComparator);
        }
    }
    private static class EmptyViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private final TextView emptyNotesView;
        public EmptyViewHolder(View v) {
            super(v);
            // The note view is looked up once per holder, so each bind reuses the reference
            // instead of searching the view tree again.
            emptyNotesView = (TextView)v.findViewById(R.id.tv_list_empty_notes);
        }
    }

}

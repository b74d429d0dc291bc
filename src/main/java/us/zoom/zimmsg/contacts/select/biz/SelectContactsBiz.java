package us.zoom.zimmsg.contacts.select.biz;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The work a contact picker page hands off; each picker page sets its own. Here: the group chats
 * that already hold every contact picked so far, searched for on each change of the picks and listed
 * under the page's header (existingMUCHeader, existingMUCRecyclerView); a tap on one hands that chat
 * to the page (SelectionListener.onSelectContacts).
 */
public abstract class SelectContactsBiz {

    /** The most group chats asked for. */
    private static final int MAX_GROUPS = 100;

    @Nullable
    private SelectionListener listener;
    @Nullable
    private View header;
    @Nullable
    private RecyclerView resultList;
    @NonNull
    private final List<MMSelectGroupsListItem> searchGroupItems = new ArrayList<>();
    @NonNull
    private final GroupsAdapter groupsAdapter = new GroupsAdapter();
    @Nullable
    private String pendingSearchId;
    private boolean groupSelectionSingle;

    /** The contacts picked so far on the page. */
    public abstract List<MMSelectContactsListItem> provideSelectedItems();

    /** The page told of a chat picked here (owner: the page's view, whose life the work lasts). */
    public void bind(@Nullable SelectionListener listener, @Nullable MMViewOwner owner) {
        this.listener = listener;
    }

    /** Takes the header and the list of the found group chats from the page's view. */
    public void attachView(@NonNull View root) {
        header = root.findViewById(R.id.existingMUCHeader);
        resultList = root.findViewById(R.id.existingMUCRecyclerView);
        if (resultList != null) {
            resultList.setLayoutManager(new LinearLayoutManager(root.getContext()));
            resultList.setAdapter(groupsAdapter);
        }
        setResultVisibility(View.GONE);
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    public boolean isGroupSelectionSingle() {
        return groupSelectionSingle;
    }

    /** The picks changed: the group chats holding all picked contacts are searched again (none without picks). */
    public void refresh() {
        List<String> jids = new ArrayList<>();
        List<MMSelectContactsListItem> picked = provideSelectedItems();
        if (picked != null) {
            for (MMSelectContactsListItem item : picked) {
                if (item.getBuddyJid() != null) {
                    jids.add(item.getBuddyJid());
                }
            }
        }
        ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (jids.isEmpty() || messenger == null) {
            pendingSearchId = null;
            showGroups(new ArrayList<>());
            return;
        }
        pendingSearchId = messenger.searchGroupByBuddyJids(1, jids, MAX_GROUPS);
    }

    /** The answer to the search refresh sent (keyword is its request id); an older answer is ignored. */
    public void onSearchGroupResult(@Nullable IMProtos.SearchGroupResult result, @Nullable String keyword) {
        if (result == null || keyword == null || !keyword.equals(pendingSearchId)) {
            return;
        }
        List<MMSelectGroupsListItem> found = new ArrayList<>();
        ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (messenger != null) {
            for (String groupId : result.getGroupIdsList()) {
                ZoomGroup group = messenger.getGroupById(groupId);
                if (group != null) {
                    found.add(new MMSelectGroupsListItem(group));
                }
            }
        }
        showGroups(found);
    }

    /** The group chats found for the picks now. */
    @NonNull
    public List<MMSelectGroupsListItem> getSearchGroupItems() {
        return searchGroupItems;
    }

    /** Shows or hides the header and the list of found group chats. */
    public void setResultVisibility(int visibility) {
        if (header != null) {
            header.setVisibility(visibility);
        }
        if (resultList != null) {
            resultList.setVisibility(visibility);
        }
    }

    private void showGroups(@NonNull List<MMSelectGroupsListItem> groups) {
        searchGroupItems.clear();
        searchGroupItems.addAll(groups);
        groupsAdapter.notifyDataSetChanged();
        setResultVisibility(searchGroupItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onClickGroup(@NonNull MMSelectGroupsListItem item) {
        if (listener == null) {
            return;
        }
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.groupId = item.getItemId();
        parameter.title = item.getScreenName();
        parameter.isChecked = true;
        listener.onSelectContacts(parameter);
    }

    /** One row a found group chat: its name; a tap picks it. */
    private class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MMSelectGroupsListItem item = searchGroupItems.get(position);
            ((TextView) holder.itemView).setText(item.getScreenName());
            holder.itemView.setOnClickListener(v -> onClickGroup(item));
        }

        @Override
        public int getItemCount() {
            return searchGroupItems.size();
        }
    }
}

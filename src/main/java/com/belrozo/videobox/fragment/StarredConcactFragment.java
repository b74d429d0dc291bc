package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The starred contacts page: one row for each contact whose one-to-one chat the user starred (the
 * messenger's starred sessions that are not channels), by screen name. A tap on a row opens that
 * chat; a star change, (session id, starred), adds or drops the contact's row.
 */
public class StarredConcactFragment extends ZMDialogFragment {

    @Nullable
    private StarredContactsAdapter adapter;
    @Nullable
    private View emptyView;

    /** A star change: the first is the session (the contact's JID), the second whether it is starred now. */
    public static void onStarChanged(@NonNull StarredConcactFragment fragment, @NonNull Pair<?, ?> change) {
        fragment.applyStarChange((String) change.getFirst(), Boolean.TRUE.equals(change.getSecond()));
    }

    /** Opens the one-to-one chat with the contact of the row tapped. */
    public static void handleItemClick(@NonNull StarredConcactFragment fragment, @NonNull BaseRecyclerAdapter<?> adapter,
            @Nullable View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof ZoomBuddy) {
            ChatNavigationHelper.openChat(fragment, null, (ZoomBuddy) item, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_starred_contacts_fragment, container, false);
        RecyclerView list = view.findViewById(R.id.starredContactsList);
        emptyView = view.findViewById(R.id.starredContactsEmpty);
        adapter = new StarredContactsAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStarredContacts();
    }

    /** Lists the contacts of the starred one-to-one chats; with no messenger the list is empty. */
    private void loadStarredContacts() {
        if (adapter == null) {
            return;
        }
        List<ZoomBuddy> buddies = new ArrayList<>();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null) {
            for (String sessionId : messenger.starSessionGetAll()) {
                ZoomBuddy buddy = contactOf(messenger, sessionId);
                if (buddy != null) {
                    buddies.add(buddy);
                }
            }
        }
        adapter.setData(buddies);
        updateEmptyView();
    }

    private void applyStarChange(@Nullable String sessionId, boolean starred) {
        if (adapter == null || sessionId == null) {
            return;
        }
        List<ZoomBuddy> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (sessionId.equals(rows.get(i).getJid())) {
                if (!starred) {
                    adapter.removeItem(i);
                    updateEmptyView();
                }
                return;
            }
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomBuddy buddy = starred && messenger != null ? contactOf(messenger, sessionId) : null;
        if (buddy != null) {
            adapter.addItem(buddy);
            updateEmptyView();
        }
    }

    /** The contact of a one-to-one session; null for a channel or an unknown JID. */
    @Nullable
    private static ZoomBuddy contactOf(@NonNull ZoomMessenger messenger, @Nullable String sessionId) {
        ZoomChatSession session = messenger.getSessionById(sessionId);
        if (session != null && session.isGroup()) {
            return null;
        }
        return messenger.getBuddyWithJID(sessionId);
    }

    private void updateEmptyView() {
        if (emptyView != null && adapter != null) {
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** One row a contact, its screen name; a tap goes to handleItemClick. */
    static class StarredContactsAdapter extends BaseRecyclerAdapter<ZoomBuddy> {

        StarredContactsAdapter(@NonNull StarredConcactFragment fragment) {
            super(fragment.requireContext());
            setOnRecyclerViewListener((view, position) -> handleItemClick(fragment, this, view, position));
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            BaseViewHolder holder = new SimpleViewHolder(row);
            bindClickListener(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ZoomBuddy buddy = getItem(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1))
                    .setText(buddy == null ? "" : buddy.getScreenName());
        }
    }
}

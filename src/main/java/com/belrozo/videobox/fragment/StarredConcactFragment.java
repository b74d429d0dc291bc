package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.Pair;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.single.DeeplinkSingleton;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.deeplink.ShareLinkRequest;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The starred contacts page: one row for each contact whose one-to-one chat the user starred (the
 * messenger's starred sessions that are not channels), by screen name. A tap on a row opens that
 * chat; a share link opened for preview shows its chat's welcome page.
 */
public class StarredConcactFragment extends ZMDialogFragment {

    @Nullable
    private StarredContactsAdapter adapter;
    @Nullable
    private View emptyView;

    /**
     * A share link opened for preview (the deep link view model's share link preview): the welcome
     * page of the link's chat opens over the screen, as on the starred chats tab.
     */
    public static void showShareLinkPreview(@NonNull StarredConcactFragment fragment,
            @NonNull Pair<ShareLinkRequest, IMProtos.PrevewGroupInfo> pair) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ShareLinkRequest request = pair.getFirst();
        IMWelcomeToZoomShareLinkFragment.newInstance(request.getReqId(), request.getShareLink(), pair.getSecond())
                .show(activity.getSupportFragmentManager(), "IMWelcomeToZoomShareLinkFragment");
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewModelProvider(requireActivity(),
                new DeepLinkViewModelFactory(DeeplinkSingleton.getInstance(), MessengerModule.getInstance()))
                .get(DeepLinkViewModel.class)
                .getShareLinkPreview()
                .observe(getViewLifecycleOwner(), pair -> showShareLinkPreview(this, pair));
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

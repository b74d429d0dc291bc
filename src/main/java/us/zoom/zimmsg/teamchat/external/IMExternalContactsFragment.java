package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zimmsg.utils.MessengerProvider;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The external page's contacts tab: the user's contacts from outside the organization; a tap opens
 * the chat with one. A search asked for by the page's search bar (through ExternalChatViewModel)
 * opens the contact search.
 */
public class IMExternalContactsFragment extends ZMFragment {

    private ArrayAdapter<String> contactsAdapter;
    private final List<String> contactJids = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView contactsList = new ListView(inflater.getContext());
        contactsAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        contactsList.setAdapter(contactsAdapter);
        contactsList.setOnItemClickListener((parent, view, position, id) -> openChat(position));
        return contactsList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewModelProvider(requireActivity()).get(ExternalChatViewModel.class).getState()
                .observe(getViewLifecycleOwner(), event -> {
                    if (event != null && Boolean.TRUE.equals(event.value())) {
                        IMSearchTabFragment.show(this, 0, 1);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    /** The contacts list takes taps only while the page is enabled. */
    public static void applyEnabledState(@NonNull IMExternalContactsFragment fragment, boolean enabled) {
        View view = fragment.getView();
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    private void loadContacts() {
        contactJids.clear();
        contactsAdapter.clear();
        ZoomMessenger messenger = MessengerProvider.getZoomMessenger();
        if (messenger == null) {
            return;
        }
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            if (buddy.isExternalContact()) {
                contactJids.add(buddy.getJid());
                contactsAdapter.add(BuddyDisplayNames.getDisplayName(buddy));
            }
        }
    }

    private void openChat(int position) {
        if (position < contactJids.size()) {
            ChatNavigationHelper.openChatSession(this, MessengerProvider.getZoomMessenger(), contactJids.get(position));
        }
    }
}

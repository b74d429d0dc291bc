package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ContactListRunnable;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.utils.MessengerProvider;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contact list page of the invite screen: the user's contacts by name, narrowed by the filter
 * field above them. Once the page is laid out it loads the list and opens the keyboard on the filter
 * (two posted actions, ContactListRunnable kinds 0 and 1).
 */
public class ContactListFragment extends ZMFragment {

    /** The contacts' names, the user's own left out. */
    private final List<String> names = new ArrayList<>();
    @Nullable
    private ArrayAdapter<String> adapter;
    @Nullable
    private EditText filterInput;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        filterInput = new EditText(inflater.getContext());
        filterInput.setHint(R.string.zm_hint_search_bar);
        filterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showNames();
            }
        });
        page.addView(filterInput);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.zm_lbl_invite_no_contacts_meetjoin);
        page.addView(empty);
        list.setEmptyView(empty);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new ContactListRunnable(this, (byte) 0));
        view.post(new ContactListRunnable(this, (byte) 1));
    }

    /** Loads the messenger's contacts (none while it is not running) and shows those the filter keeps. */
    public static void reloadContacts(@NonNull ContactListFragment fragment) {
        fragment.names.clear();
        ZoomMessenger messenger = MessengerProvider.getZoomMessenger();
        if (messenger != null) {
            for (ZoomBuddy buddy : messenger.getAllBuddies()) {
                if (!messenger.isMyself(buddy.getJid())) {
                    fragment.names.add(TextUtils.isEmpty(buddy.getScreenName()) ? buddy.getEmail() : buddy.getScreenName());
                }
            }
        }
        fragment.showNames();
    }

    /** Puts the focus on the filter field and opens the keyboard for it. */
    public static void showFilterKeyboard(@NonNull ContactListFragment fragment) {
        if (fragment.filterInput != null && fragment.isAdded()) {
            SoftInputUtils.showSoftInputWithFocus(fragment.filterInput);
        }
    }

    /** Shows the names that hold the filter's text, case aside. */
    private void showNames() {
        if (adapter == null) {
            return;
        }
        String filter = filterInput == null ? "" : filterInput.getText().toString().trim().toLowerCase(Locale.getDefault());
        adapter.clear();
        for (String name : names) {
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(filter)) {
                adapter.add(name);
            }
        }
    }
}

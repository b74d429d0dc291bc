package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.utils.MessengerProvider;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The invite page: the user's contacts, each to pick, and (when asked for) a field to type a
 * contact's email in. Invite sends the meeting going on's invitation to the picked contacts through
 * the engine; the page then closes with the number of invitations sent (invitations_count).
 */
public class InviteFragment extends ZMFragment {

    public static final String ARG_SHOW_INPUT = "showInput";
    public static final String ARG_TITLE = "title";
    public static final String RESULT_INVITATIONS_COUNT = "invitations_count";

    /** The contacts listed, in the list's order. */
    private final List<ZoomBuddy> contacts = new ArrayList<>();
    @Nullable
    private ListView contactList;
    @Nullable
    private EditText emailInput;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        String title = args.getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(inflater.getContext());
            titleView.setText(title);
            page.addView(titleView);
        }
        if (args.getBoolean(ARG_SHOW_INPUT)) {
            emailInput = new EditText(inflater.getContext());
            emailInput.setHint(R.string.zm_hint_invite_email_meetjoin);
            emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            page.addView(emailInput);
        }
        loadContacts();
        List<String> names = new ArrayList<>();
        for (ZoomBuddy buddy : contacts) {
            names.add(TextUtils.isEmpty(buddy.getScreenName()) ? buddy.getEmail() : buddy.getScreenName());
        }
        contactList = new ListView(inflater.getContext());
        contactList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contactList.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.zm_lbl_invite_no_contacts_meetjoin);
        page.addView(empty);
        contactList.setEmptyView(empty);
        page.addView(contactList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button invite = new Button(inflater.getContext());
        invite.setText(R.string.zm_btn_invite_meetjoin);
        invite.setOnClickListener(v -> onClickInvite());
        page.addView(invite);
        return page;
    }

    /** The messenger's contacts, the user's own left out; none while the messenger is not running. */
    private void loadContacts() {
        contacts.clear();
        ZoomMessenger messenger = MessengerProvider.getZoomMessenger();
        if (messenger == null) {
            return;
        }
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            if (!messenger.isMyself(buddy.getJid())) {
                contacts.add(buddy);
            }
        }
    }

    /**
     * Invites the picked contacts and the contact whose email is typed. An email no contact has is
     * said so under the field; with no one picked, the page asks for someone.
     */
    private void onClickInvite() {
        List<String> jids = new ArrayList<>();
        if (contactList != null) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contactList.isItemChecked(i)) {
                    jids.add(contacts.get(i).getJid());
                }
            }
        }
        String email = emailInput == null ? "" : emailInput.getText().toString().trim();
        if (!email.isEmpty()) {
            ZoomMessenger messenger = MessengerProvider.getZoomMessenger();
            String jid = messenger == null ? null : messenger.getNormalBuddyJIDForEmail(email);
            if (jid == null) {
                emailInput.setError(getString(R.string.zm_msg_invite_unknown_email_meetjoin));
                return;
            }
            if (!jids.contains(jid)) {
                jids.add(jid);
            }
        }
        if (jids.isEmpty()) {
            Toast.makeText(requireContext(), R.string.zm_msg_invite_pick_contact_meetjoin, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ZmPTApp.getInstance().getConfApp().inviteBuddiesToMeeting(jids.toArray(new String[0]))) {
            Toast.makeText(requireContext(), R.string.zm_msg_invite_failed_meetjoin, Toast.LENGTH_SHORT).show();
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_INVITATIONS_COUNT, jids.size()));
            activity.finish();
        }
    }
}

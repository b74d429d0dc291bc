package us.zoom.zimmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The phone's contacts who use the account's chat (an account user whose phone number is in the
 * address book) and are not the user's contacts yet; a tap asks to add one as a contact.
 */
public class MMPhoneContactsInZoomFragment extends ZMDialogFragment {
    private static final String ARG_SOURCE = "source";

    /** Opens the page; source goes with the contact requests it sends. */
    public static void show(@NonNull Fragment fragment, int source) {
        Bundle args = new Bundle();
        args.putInt(ARG_SOURCE, source);
        SimpleActivity.show(fragment, MMPhoneContactsInZoomFragment.class.getName(), args, 0, true, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.zm_lbl_add_contact_from_phone_contact_79032);
        root.addView(title);
        List<ZoomBuddy> buddies = loadPhoneContactsInAccount();
        List<String> names = new ArrayList<>();
        for (ZoomBuddy buddy : buddies) {
            names.add(buddy.getScreenName());
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> requestContact(buddies.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private List<ZoomBuddy> loadPhoneContactsInAccount() {
        List<ZoomBuddy> result = new ArrayList<>();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return result;
        }
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            if (!messenger.isMyself(buddy.getJid()) && !buddy.isMyContact() && buddy.getPhoneNumber() != null
                    && BuddyManager.getInstance().getContact(buddy.getPhoneNumber()) != null) {
                result.add(buddy);
            }
        }
        return result;
    }

    private void requestContact(ZoomBuddy buddy) {
        Bundle args = new Bundle();
        args.putString(MMAddBuddySearchFragment.ARG_INVITE_CONTACT_JID, buddy.getJid());
        args.putString(MMAddBuddySearchFragment.ARG_INVITE_CONTACT_JID_SCREEN_NAME, buddy.getScreenName());
        args.putInt(MMAddBuddySearchFragment.ARG_INVITE_CONTACT_SOURCE, requireArguments().getInt(ARG_SOURCE));
        MMAddBuddySearchFragment.showWithBundle(this, args);
    }
}

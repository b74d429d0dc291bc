/*
 * Supplies the entries of an add-contact menu as a list of two InviteMenuItem values, each pairing
 * a label read from string resources with an int id: 0 for adding a contact by email and 1 for
 * adding one from phone contacts.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.QuickAccessKt;

public final class AddContactOptionsViewModel extends ViewModel {
    public static final int DEFAULT_VALUE = 0;

    public final List<InviteMenuItem> getOptions() {
        // A new list is built on every call, so callers can change it without touching later
        // results.
        ArrayList<InviteMenuItem> arrayList = new ArrayList<>();
        arrayList.add(new InviteMenuItem(QuickAccessKt.getStringOrEmpty(this, R.string.zm_lbl_add_contact_by_email_79032), 0));
        arrayList.add(new InviteMenuItem(QuickAccessKt.getStringOrEmpty(this, R.string.zm_lbl_add_contact_from_phone_contact_79032), 1));
        return arrayList;
    }
}

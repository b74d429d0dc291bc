package us.zoom.zimmsg.contacts.select.biz;

import android.os.Bundle;

import us.zoom.business.model.SelectContactsParamter;

/**
 * The page that holds a picker's work (ContactsBiz): told when the picker is to close, when the
 * members of a chat were changed, and when contacts of a channel are to be picked one by one.
 */
public interface SelectionListener {

    void onCloseRequested();

    void onBuddyListUpdated(Bundle result);

    /** The contacts of the channel parameter.groupId are to be picked (in the contact picker). */
    void onSelectContacts(SelectContactsParamter parameter);

    /** The channel parameter.groupId was checked or unchecked (parameter.isChecked) as a whole. */
    void onSelectContactsUpdated(SelectContactsParamter parameter);
}

package us.zoom.zimmsg.contacts;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * One row of the contact picker: the contact it offers (none for the typed-address rows: pending
 * e-mail, "no matches", "almost there"), whether it is checked or may not be changed, and the note
 * shown under it. A row made for a chip only (a channel picked, a contact of a channel) has no
 * contact and is marked fake; its JID, key and name are set on it.
 */
public class MMSelectContactsListItem extends MMBuddyItem {

    @Nullable
    private final ZmBuddyMetaInfo addrBookItem;
    private boolean checked;
    private boolean disable;
    private boolean fakeContactsListItem;
    @Nullable
    private String note;
    private boolean showNotes;
    private boolean pendingEmailContact;
    private boolean noMatches;
    private boolean almostThere;
    private boolean alternativeHost;
    private boolean clickedOnAddExternalContactShareLink;

    public MMSelectContactsListItem(@Nullable ZmBuddyMetaInfo addrBookItem) {
        this.addrBookItem = addrBookItem;
    }

    public MMSelectContactsListItem() {
        this(null);
    }

    @Nullable
    public ZmBuddyMetaInfo getAddrBookItem() {
        return addrBookItem;
    }

    /** The contact's JID; for a row without a contact, the one set on it (null if none). */
    @Nullable
    @Override
    public String getBuddyJid() {
        return addrBookItem == null ? super.getBuddyJid() : addrBookItem.getJid();
    }

    /**
     * The row's key in the picker's list: the contact's JID, else its e-mail address; for a row
     * without a contact, the key set on it (null if none).
     */
    @Nullable
    @Override
    public String getItemId() {
        if (addrBookItem == null) {
            return super.getItemId();
        }
        String jid = addrBookItem.getJid();
        return jid != null && !jid.isEmpty() ? jid : addrBookItem.getAccountEmail();
    }

    /** The name the row is listed and sorted under (the contact's display name); for a row without a contact, the name set on it. */
    @Override
    public String getScreenName() {
        if (addrBookItem == null) {
            return super.getScreenName();
        }
        String name = addrBookItem.getDisplayName();
        return name == null ? "" : name;
    }

    /** The row stands for a chip only (a channel or a contact picked elsewhere), not an offered contact. */
    public boolean isFakeContactsListItem() {
        return fakeContactsListItem;
    }

    public void setFakeContactsListItem(boolean fakeContactsListItem) {
        this.fakeContactsListItem = fakeContactsListItem;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    /** The row may not be checked or unchecked (a member already in the chat, ...). */
    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    public void setNote(@Nullable String note) {
        this.note = note;
    }

    public boolean isShowNotes() {
        return showNotes;
    }

    public void setShowNotes(boolean showNotes) {
        this.showNotes = showNotes;
    }

    /** The row of an address that will get an invitation (no account behind it yet). */
    public boolean isPendingEmailContact() {
        return pendingEmailContact;
    }

    public void setPendingEmailContact(boolean pendingEmailContact) {
        this.pendingEmailContact = pendingEmailContact;
    }

    /** The row saying the typed text matches no contact. */
    public boolean isNoMatches() {
        return noMatches;
    }

    public void setNoMatches(boolean noMatches) {
        this.noMatches = noMatches;
    }

    /** The row saying the typed address is not complete yet. */
    public boolean isAlmostThere() {
        return almostThere;
    }

    public void setAlmostThere(boolean almostThere) {
        this.almostThere = almostThere;
    }

    /** The contact's e-mail address; null for a row without a contact. */
    @Nullable
    public String getEmail() {
        return addrBookItem == null ? null : addrBookItem.getAccountEmail();
    }

    /** The row is a meeting's alternative host (picked by e-mail in the host picker). */
    public boolean isAlternativeHost() {
        return alternativeHost;
    }

    public void setAlternativeHost(boolean alternativeHost) {
        this.alternativeHost = alternativeHost;
    }

    /** The add-external-user row was tapped on its share-invite-link block, not as a pick. */
    public boolean isClickedOnAddExternalContactShareLink() {
        return clickedOnAddExternalContactShareLink;
    }

    public void setClickedOnAddExternalContactShareLink(boolean clicked) {
        this.clickedOnAddExternalContactShareLink = clicked;
    }

    /**
     * Shows this row in view: the contact's avatar (when showIcon) and name, its check (hidden when
     * hideCheck), e-mail address (when showEmail), note (when showNote and the row has notes on),
     * presence (when showPresence) and, for a contact of another account, the external label: the
     * long one when showExternalUserLabel, else the short one when showExternalLabel.
     */
    public void bindView(MMSelectContactsListItemView view, boolean showIcon, boolean showExternalUserLabel,
            boolean hideCheck, boolean showEmail, boolean showNote, boolean showPresence, boolean showExternalLabel) {
        view.setContactItem(this, showExternalUserLabel);
        view.setAvatarVisible(showIcon);
        view.setCheckVisible(!hideCheck);
        view.setEmail(showEmail ? getEmail() : null);
        view.setNote(showNote && showNotes ? note : null);
        view.setPresence(showPresence ? addrBookItem : null);
        if (!showExternalUserLabel && showExternalLabel && addrBookItem != null && addrBookItem.isExternalUser()) {
            view.setExternalLabel(view.getContext().getString(R.string.zm_lbl_external_128508));
        }
    }
}

package us.zoom.zmsg.view.mm;

import us.zoom.uicommon.widget.recyclerview.SectionItem;

/**
 * A row of a contact picker: the contact's JID, the row's key in the list (the JID, a channel's id,
 * or an address) and the name it is shown under.
 */
public class MMBuddyItem implements SectionItem {
    private String buddyJid;
    private String itemId;
    private String screenName;
    private boolean needToShowAddExternalUserLayout;

    public MMBuddyItem() {
    }

    public MMBuddyItem(String buddyJid) {
        this.buddyJid = buddyJid;
        this.itemId = buddyJid;
    }

    public String getBuddyJid() {
        return buddyJid;
    }

    public void setBuddyJid(String buddyJid) {
        this.buddyJid = buddyJid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /** The name the row is listed and sorted under; "" when none is known. */
    public String getScreenName() {
        return screenName == null ? "" : screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** The row offers to add the typed address as an external user. */
    public boolean isNeedToShowAddExternalUserLayout() {
        return needToShowAddExternalUserLayout;
    }

    public void setNeedToShowAddExternalUserLayout(boolean needToShowAddExternalUserLayout) {
        this.needToShowAddExternalUserLayout = needToShowAddExternalUserLayout;
    }

    /** The row's key in a sectioned list: its item id. */
    @Override
    public Object getSectionItemKey() {
        return getItemId();
    }
}

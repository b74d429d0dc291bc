package us.zoom.zphone.zpbx.ui.efax;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

/**
 * A row of a fax's "more" menu on its details page: the action the page runs when it is picked and
 * its label. A disabled row (the party's number is blocked) is listed but does nothing.
 */
public class FaxMenuItem extends BaseListItem {

    public FaxMenuItem(int action, String label) {
        super(action, label);
    }

    /** Adding the party to one of the user's VIP groups. */
    public static int getAddToVipLabel() {
        return R.string.zm_mi_add_vip_contact_362284;
    }

    /** Removing the party from a VIP group. */
    public static int getRemoveFromVipLabel() {
        return R.string.zm_mi_remove_vip_contact_362284;
    }

    /** Saving the number as a new contact and adding it as a VIP (the voicemail menu's same label). */
    public static int getCreateVipLabel() {
        return R.string.zm_mi_add_vip_contact_362284;
    }

    /** Creating a new contact with the number. */
    public static int getSaveContactLabel() {
        return R.string.zm_mm_contact_menu_item_create_title_836058;
    }

    /** Adding the number to an existing contact. */
    public static int getViewContactLabel() {
        return R.string.zm_mm_contact_menu_item_add_to_contact_859197;
    }
}

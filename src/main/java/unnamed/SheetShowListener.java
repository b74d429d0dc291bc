/*
 * Routes a dialog's show event to one of three sheet fragments' static handlers, chosen by the
 * type byte fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import us.zoom.zimmsg.view.mm.TranslationLanguagesSheetFragment;
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment;
import us.zoom.zmsg.view.mm.ManageChannelInvitesSheetFragment;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final SheetFragmentBase fragment;
    public final byte type;

    public SheetShowListener(SheetFragmentBase fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface0) {
        // Types 0 and 1 pick their fragments, and any other value goes to the translation
        // languages sheet; the stored fragment must be of the class its case casts to, or a
        // ClassCastException follows.
        switch(this.type) {
            case 0: {
                CustomReminderSheetFragment.b6(((CustomReminderSheetFragment)this.fragment), dialogInterface0);
                return;
            }
            case 1: {
                ManageChannelInvitesSheetFragment.b6(((ManageChannelInvitesSheetFragment)this.fragment), dialogInterface0);
                return;
            }
            default: {
                TranslationLanguagesSheetFragment.b6(((TranslationLanguagesSheetFragment)this.fragment), dialogInterface0);
            }
        }
    }
}

/*
 * Routes a popup menu click to one of two draft-list handlers. The handler is chosen by the byte
 * type given at construction, together with the fragment and the draft info it passes on.
 */
package us.zoom.zimmsg.teamchat.drafts;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.fragment.ZMFragment;

public final class DraftContextMenuListener implements MenuPopup.MenuItemClickListener {
    public final ZMFragment fragment;
    public final ZMsgProtos.DraftItemInfo info;
    public final byte type;

    public DraftContextMenuListener(ZMFragment zMFragment, ZMsgProtos.DraftItemInfo draftItemInfo, byte b) {
        this.type = b;
        this.fragment = zMFragment;
        this.info = draftItemInfo;
    }

    @Override // us.zoom.prism.menu.MenuPopup.MenuItemClickListener
    public final void onMenuItemClick(MenuItem2 menuItem2) {
        // Type 0 needs the fragment to be an IMDraftsSubDraftFragment. Any other value casts it to
        // IMDraftsSubScheduleFragment, so a mismatched pair fails with ClassCastException on
        // click.
        switch (this.type) {
            case 0:
                IMDraftsSubDraftFragment$showContextMenu$1.onContextMenuItemClick$lambda$0((IMDraftsSubDraftFragment) this.fragment, this.info, menuItem2);
                return;
            default:
                IMDraftsSubScheduleFragment$showContextMenu$1.onMenuItemClick$lambda$0((IMDraftsSubScheduleFragment) this.fragment, this.info, menuItem2);
                return;
        }
    }
}

package unnamed;

import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.zphone.zpbx.ui.OnAccessibilityListener;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailFragment;

/**
 * The voicemail page's menu clicks and its list's accessibility callback, one class for all: kind 0 is
 * the more menu (trash, edit), 1 the list's rows being laid out, 2 the prioritization submenu, 3 the
 * filter menu and 4 the lines submenu.
 */
public final class FragmentEventListener implements MenuPopup.MenuItemClickListener, OnAccessibilityListener {
    public final PhonePBXVoiceMailFragment fragment;
    public final byte kind;

    public FragmentEventListener(PhonePBXVoiceMailFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onMenuItemClick(MenuItem2 item) {
        switch (kind) {
            case 0:
                PhonePBXVoiceMailFragment.handleMoreActionStatic(fragment, item);
                return;
            case 2:
                PhonePBXVoiceMailFragment.handleProMenuItemStatic(fragment, item);
                return;
            case 3:
                PhonePBXVoiceMailFragment.handleMoreMenuStatic(fragment, item);
                return;
            default:
                PhonePBXVoiceMailFragment.handleLineMenuItemStatic(fragment, item);
        }
    }

    @Override
    public final void onAccessibilityReady() {
        PhonePBXVoiceMailFragment.refreshDelayedStatic(fragment);
    }
}

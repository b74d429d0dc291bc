package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import us.zoom.prism.menu.MenuAdapter;
import us.zoom.prism.menu.MenuCallback;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailFragment;

/**
 * The voicemail page's menu row binders, one class for all: kind 5 binds the prioritization submenu's
 * rows, 6 the filter menu's, 8 the lines submenu's (titles wrap over several lines); kind 7 is the
 * lines submenu header's accessibility callback (not announced as a list item).
 */
public final class MenuBindListener implements MenuAdapter.OnBindListener, MenuCallback {
    public final byte kind;

    public MenuBindListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onBind(MenuAdapter.ItemViewHolder holder, MenuItem2 menu, int position) {
        switch (kind) {
            case 5:
                PhonePBXVoiceMailFragment.limitLinesStatic(holder, menu, position);
                return;
            case 6:
                PhonePBXVoiceMailFragment.limitMenuLinesStatic(holder, menu, position);
                return;
            default:
                PhonePBXVoiceMailFragment.limitLineMenuLinesStatic(holder, menu, position);
        }
    }

    @Override
    public final void onMenuAction(AccessibilityNodeInfoCompat info) {
        PhonePBXVoiceMailFragment.clearMenuTextStatic(info);
    }
}

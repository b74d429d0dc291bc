package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import us.zoom.prism.menu.MenuCallback;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailFragment;

/**
 * The accessibility callback of a row of the voicemail page's lines submenu (kind 3): the row is
 * announced as item index of the list.
 */
public final class IndexedListener implements MenuCallback {
    public final int index;
    public final byte kind;

    public IndexedListener(int index, byte kind) {
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onMenuAction(AccessibilityNodeInfoCompat info) {
        PhonePBXVoiceMailFragment.setMenuTextStatic(index, info);
    }
}

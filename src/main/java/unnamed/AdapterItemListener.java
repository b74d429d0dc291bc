package unnamed;

import kotlin.jvm.functions.Function0;

import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView;

/**
 * The voicemail list's adapter callbacks, one class for both: kind 0 is a tap on the trash's header
 * row, kind 1 a tap on the load-more row.
 */
public final class AdapterItemListener implements Function0 {
    public final PhonePBXVoiceMailListView view;
    public final byte kind;

    public AdapterItemListener(PhonePBXVoiceMailListView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return PhonePBXVoiceMailListView.performTrashHeaderClick(view);
        }
        return PhonePBXVoiceMailListView.performLoadMoreClick(view);
    }
}

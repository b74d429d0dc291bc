package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

/**
 * The team chat's input: the shared chat input with the team chat's emoji panel under it and the
 * text menus row (with the format menu) under the box.
 */
public class ZmIMChatInputFragment extends MMChatInputFragment {

    public ZmIMChatInputFragment() {
        formatEnabled = true;
    }

    @Override
    public StickerInputViewFragment createStickerInputViewFragment() {
        return new IMStickerInputViewFragment();
    }

    /** Told that the text to send passed the data loss prevention check, so its send may go on. */
    interface DlpCheckCallback {
        void onProceed();
    }

    /** The chat the box writes to. */
    static String getSessionIdForCompose(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    /** The thread the box replies in (none for the chat's own box). */
    static String getThreadIdForPanel(ZmIMChatInputFragment fragment) {
        return fragment.mThreadId;
    }

    static boolean isThreadReply(ZmIMChatInputFragment fragment) {
        return fragment.mIsThreadReply;
    }
}

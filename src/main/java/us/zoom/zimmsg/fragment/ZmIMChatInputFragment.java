package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

/**
 * The team chat's input: the shared chat input with the team chat's emoji panel under it.
 */
public class ZmIMChatInputFragment extends MMChatInputFragment {

    @Override
    public StickerInputViewFragment createStickerInputViewFragment() {
        return new IMStickerInputViewFragment();
    }
}

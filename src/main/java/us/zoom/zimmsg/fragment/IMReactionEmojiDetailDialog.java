package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.adapter.ReactionEmojiAdapter;
import us.zoom.zimmsg.emoji.EmojiHelper;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailAdapter;

public class IMReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {
    
    @Override
    public ReactionEmojiDetailAdapter createAdapter() {
        // Uses the child fragment manager so any fragments the adapter shows belong to this
        // dialog.
        return new ReactionEmojiAdapter(this.mDetailItems, getChildFragmentManager(), EmojiHelper.getInstance());
    }
}

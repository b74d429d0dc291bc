package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmeetingmsg.navigation.MeetingNavigator;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailAdapter;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

/**
 * The reactions dialog of a meeting chat message: its rows open the meeting's list of who reacted.
 */
public class MeetReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {

    @Override
    public ReactionEmojiDetailAdapter createAdapter() {
        // The child fragment manager, so the lists shown belong to this dialog.
        return new ReactionEmojiDetailAdapter(mDetailItems, getChildFragmentManager(),
                MeetingNavContext.getInstance().getEmojiHelper()) {
            @Override
            public ReactionEmojiDetailListFragment createDetailFragment(String sessionId, String messageId,
                    String emoji, String emojiFileId) {
                return MeetingNavigator.createReactionEmojiListFragment(sessionId, messageId, emoji, emojiFileId);
            }
        };
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}

/*
 * Fits the shared emoji fragment to in-meeting chat. attachContext builds a view stub whose layout
 * depends on reaction mode, and onViewInflated wires up whichever view comes out of it and then
 * shows the panel. The chat option, messenger and navigation context all come from the meeting
 * singletons, so the emoji helper given to the reaction view is the meeting one.
 */
package us.zoom.zmeetingmsg.view.stickerV2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.EmojiFragment;

public final class MeetingEmojiFragment extends EmojiFragment {
    public static final int $stable = 0;

    @Override
    public void attachContext(Context context) {
        // Reaction mode uses the compact reaction sample layout; otherwise the full meeting emoji
        // panel layout is used.
        ViewStub viewStub = new ViewStub(context, isReactionMode() ? R.layout.zm_reaction_emoji_sample_view_stub : R.layout.zm_meet_emoji_panel_view);
        // -1 is MATCH_PARENT, so the stub fills the parent's width while its height comes from
        // getLayoutHeight.
        viewStub.setLayoutParams(new ViewGroup.LayoutParams(-1, getLayoutHeight()));
        setViewStub(viewStub);
    }

    @Override
    public void onViewInflated(View view) {
        if (isReactionMode()) {
            // The inflated root itself is cast here, so the reaction layout's root must be a
            // ReactionEmojiSampleView; the panel branch instead finds a child view by id.
            setReactionView((ReactionEmojiSampleView) view);
            ReactionEmojiSampleView reactionView = getReactionView();
            if (reactionView != null) {
                reactionView.init(getMessengerInst(), getNavContext().getEmojiHelper());
            }
        } else {
            setCommonPanelView((CommonIEmojiPanelView) view.findViewById(R.id.panelEmojiPanelView));
            CommonIEmojiPanelView commonPanelView = getCommonPanelView();
            if (commonPanelView != null) {
                // The fragment itself receives emoji clicks from the panel.
                commonPanelView.setOnCommonEmojiClickListener(this);
            }
        }
        // Runs in both modes, only after the inflated view has been stored and set up.
        show();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }
}

/*
 * Offers the reaction emoji sample strip as an input panel. Tapping an emoji sends AddEmoji with
 * its text, and the delete button sends DeleteEmoji, both to options.options. createPanelView
 * builds the view once, with delete on and the more-action entry off, and attaches it to
 * options.container when one is set. measureHeight returns a fixed value without measuring the
 * view.
 */
package us.zoom.zmsg.view.mm.sticker.emojipanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.sticker.StickerBasePanel;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

public class ReactionEmojiPanel extends StickerBasePanel {

    public ReactionEmojiPanel(StickerInputView anchorView,
                              MessengerInstance messengerInstance,
                              NavContext navContext,
                              StickerInputView.Options options) {
        super(anchorView, messengerInstance, navContext, options);
    }

    private ReactionEmojiSampleView reactionView;

    @Override
    public View createPanelView() {
        // Built once and cached. Later calls return the same view without re-attaching it, even if
        // options.container has changed.
        if (reactionView == null) {
            reactionView = new ReactionEmojiSampleView(anchorView.getContext());
            // Initialised with the messenger and the navigation context's emoji helper before its
            // listener is set.
            reactionView.init(messageApp, navContext.getEmojiHelper());
            reactionView.setDeleteEnable(true);
            reactionView.setMoreActionEnable(false);
            reactionView.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
                @Override
                public void onReactionEmojiClick(View view, int i, CharSequence charSequence, String s, Object o) {
                    // Null text, or a missing action receiver, drops the click. Otherwise the text
                    // is converted to a String inside EmojiData.
                    if (charSequence != null && options.options != null) {
                        options.options.onAction(
                                EmojiPanelAction.AddEmoji,
                                new EmojiData(charSequence.toString())
                        );
                    }
                }

                @Override
                public void onDeleteClick() {
                    if (options.options != null) {
                        options.options.onAction(
                                EmojiPanelAction.DeleteEmoji,
                                null
                        );
                    }
                }

                @Override
                public void onMoreActionClick(View view, MessageItem messageItem) {

                }
            });
            if (options.container != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                options.container.addView(reactionView, layoutParams);
            }
        }
        return reactionView;
    }

    @Override
    public int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int minHeight) {
        // Constant result, independent of the specs, minHeight and the view.
        return -4;
    }
}

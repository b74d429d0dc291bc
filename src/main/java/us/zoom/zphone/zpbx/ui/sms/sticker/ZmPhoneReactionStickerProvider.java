/*
 * Supplies the sticker panel whose view is a reaction-emoji sample view: tapping an emoji sends an
 * AddEmoji action carrying the emoji text to the options callback, and its delete key sends
 * DeleteEmoji with no data. The view is built on the first createPanelView call, added to the
 * options container when one exists, and the same instance is returned on every later call.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.view.View;
import android.widget.LinearLayout;

import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerBasePanel;

public class ZmPhoneReactionStickerProvider extends StickerBasePanel {
  private ReactionEmojiSampleView reactionEmojiSampleView;
  
  public ZmPhoneReactionStickerProvider(StickerInputView stickerInputView, MessengerInstance messengerInstance, NavContext navContext, StickerInputView.Options panelParams) {
    super(stickerInputView, messengerInstance, navContext, panelParams);
  }
  
  @Override
  public int measureHeight(int first, int second, int third) { return -4; }
  
  @Override
  public View createPanelView() {
    // Only the first call builds, wires and attaches the view; later calls skip this block, so the
    // view is never added to the container a second time.
    if (this.reactionEmojiSampleView == null) {
      this.reactionEmojiSampleView = new ReactionEmojiSampleView(this.anchorView.getContext());
      this.reactionEmojiSampleView.init(this.messageApp, this.navContext.getEmojiHelper());
      this.reactionEmojiSampleView.setDeleteEnable(true);
      this.reactionEmojiSampleView.setMoreActionEnable(false);
      this.reactionEmojiSampleView.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onReactionEmojiClick(View view, int position, CharSequence emoji, String emojiKey, Object tag) {
              // A null emoji or a missing options callback drops the tap silently.
              if (emoji != null && options.options != null) {
                options.options.onAction(EmojiPanelAction.AddEmoji, new EmojiData(emoji.toString()));
              } 
            }
            
            @Override
            public void onMoreActionClick(View view, MessageItem message) {}
            
            @Override
            public void onDeleteClick() {
              // Delete sends no EmojiData, because the receiver removes rather than inserts.
              if (options.options != null)
                options.options.onAction(EmojiPanelAction.DeleteEmoji, null); 
            }
          });
      LinearLayout linearLayout = this.options.container;
      if (linearLayout != null) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        linearLayout.addView(this.reactionEmojiSampleView, layoutParams);
      } 
    } 
    return this.reactionEmojiSampleView;
  }
}

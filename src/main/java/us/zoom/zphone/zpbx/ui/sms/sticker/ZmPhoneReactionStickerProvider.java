package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.view.View;
import android.widget.LinearLayout;

import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.ChatMessage;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerProvider;

/**
 * Provider whose content is one reaction emoji sample view. Emoji and delete taps go to the panel
 * listener in panelParams.
 */
public class ZmPhoneReactionStickerProvider extends StickerProvider {
  private ZmPhoneReactionEmojiSampleView reactionEmojiSampleView;
  
  public ZmPhoneReactionStickerProvider(StickerInputView stickerInputView, MessengerInstance messengerInstance, NavContext navContext, StickerInputView.PanelParams panelParams) {
    super(stickerInputView, messengerInstance, navContext, panelParams);
  }
  
  /**
   * Returns -4 for every argument combination.
   */
  @Override
  public int getPanelMode(int first, int second, int third) { return -4; }
  
  @Override
  public View getContentView() {
    // The view is built once and reused, so it is added to the container at most once.
    if (this.reactionEmojiSampleView == null) {
      this.reactionEmojiSampleView = new ZmPhoneReactionEmojiSampleView(this.stickerInputView.getContext());
      this.reactionEmojiSampleView.init(this.messengerInst, this.navContext.getNavigator());
      this.reactionEmojiSampleView.setDeleteEnable(true);
      // More-actions is off, matching the empty onMoreActionClick below.
      this.reactionEmojiSampleView.setMoreActionEnable(false);
      this.reactionEmojiSampleView.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onReactionEmojiClick(View view, int position, CharSequence emoji, String emojiKey, Object tag) {
              // A tap with no emoji, or with no listener registered, is ignored.
              if (emoji != null && panelParams.emojiPanelListener != null) {
                panelParams.emojiPanelListener.onEmojiPanelAction(EmojiPanelAction.AddEmoji, new EmojiData(emoji.toString()));
              } 
            }
            
            @Override
            public void onMoreActionClick(View view, ChatMessage message) {}
            
            @Override
            public void onDeleteClick() {
              // DeleteEmoji carries no EmojiData; the listener must accept null.
              if (panelParams.emojiPanelListener != null)
                panelParams.emojiPanelListener.onEmojiPanelAction(EmojiPanelAction.DeleteEmoji, null); 
            }
          });
      LinearLayout linearLayout = this.panelParams.container;
      // With no container the view is still returned but not attached, so the caller has to place
      // it.
      if (linearLayout != null) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        linearLayout.addView(this.reactionEmojiSampleView, layoutParams);
      } 
    } 
    return this.reactionEmojiSampleView;
  }
}

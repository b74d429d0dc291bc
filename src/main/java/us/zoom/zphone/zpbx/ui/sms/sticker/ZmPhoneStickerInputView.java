/*
 * Sticker input view that installs the reaction-emoji panel provider and reports its emoji panel
 * as never hidden. It holds a selected-emojis flag that the base class reads through
 * isSelectedEmojisEnable; the setter stores it and refreshes the emoji panel.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerBasePanel;

public class ZmPhoneStickerInputView extends StickerInputView {
    private boolean selectedEmojisEnable;


    @Override
    public StickerBasePanel createStickerProvider() {
        // Passes this view with its inherited messenger, navigation context and options, so the
        // panel shares them.
        return new ZmPhoneReactionStickerProvider(this, this.messengerInst, this.navContext, this.options);
    }

    @Override
    public boolean isSelectedEmojisEnable() {
        return this.selectedEmojisEnable;
    }

    public void setSelectedEmojisEnable(boolean enabled) {
        // Equal values return early, so repeated calls with the same flag cause no panel refresh.
        if (this.selectedEmojisEnable != enabled) {
            this.selectedEmojisEnable = enabled;
            refreshEmojiPanel();
        }
    }

    @Override
    public boolean isEmojiPanelHidden() {
        return false;
    }

    public ZmPhoneStickerInputView(MessengerInstance messengerInstance, NavContext navContext, Context context, AttributeSet attrs) {
        super(messengerInstance, navContext, context, attrs);
    }

    public ZmPhoneStickerInputView(MessengerInstance messengerInstance, NavContext navContext, Context context) {
        super(messengerInstance, navContext, context);
    }
}

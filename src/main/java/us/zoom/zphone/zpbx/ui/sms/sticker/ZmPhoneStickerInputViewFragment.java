/*
 * Fragment that hosts the phone sticker input view, supplying it the messenger module, chat option
 * and navigation router singletons. The selected-emojis flag lives on the fragment so it can be
 * set before the view exists: onCreateView builds the view and copies the flag onto it, and
 * applySelectedEmojisEnabled updates both the field and any existing phone view.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

public final class ZmPhoneStickerInputViewFragment extends StickerInputViewFragment {
    public static final int SPAN_COUNT = 8;
    private boolean selectedEmojisEnabled;

    public final void applySelectedEmojisEnabled(boolean enabled) {
        selectedEmojisEnabled = enabled;
        StickerInputView inputView = getStickerInputView();
        // Null when no view has been created yet or it is another type; the field is still updated
        // so a later onCreateView applies it.
        ZmPhoneStickerInputView zmPhoneStickerInputView = inputView instanceof ZmPhoneStickerInputView ? (ZmPhoneStickerInputView) inputView : null;
        if (zmPhoneStickerInputView != null) {
            zmPhoneStickerInputView.setSelectedEmojisEnable(enabled);
        }
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        ZmPhoneStickerInputView sticker = new ZmPhoneStickerInputView(getMessengerInst(), getNavContext(),
                Objects.requireNonNull(getContext()));
        sticker.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Applied before the view is handed to setStickerInputView, so it starts with the
        // fragment's current flag.
        sticker.setSelectedEmojisEnable(selectedEmojisEnabled);
        setStickerInputView(sticker);
        return getStickerInputView();
    }

    public final boolean isSelectedEmojisEnabled() {
        return selectedEmojisEnabled;
    }

    /**
     * Changes only the field; an existing view is not updated until applySelectedEmojisEnabled is
     * called or a new view is created.
     */
    public final void setSelectedEmojisEnabled(boolean selectedEmojisEnabled) {
        this.selectedEmojisEnabled = selectedEmojisEnabled;
    }
}

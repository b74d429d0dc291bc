package us.zoom.zmsg.view.mm.sticker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * One panel of a StickerInputView (the emoji panel, the quick reactions row, the own stickers):
 * it makes its view once, says how tall it wants to be, and reports picks through the input
 * view's options.
 */
public abstract class StickerBasePanel {

    /** measureHeight's answer for a panel that takes the height its view wraps. */
    public static final int HEIGHT_WRAP_CONTENT = -4;

    @NonNull
    protected final StickerInputView anchorView;
    @NonNull
    protected final MessengerInstance messageApp;
    @NonNull
    protected final NavContext navContext;
    @NonNull
    protected StickerInputView.Options options;

    public StickerBasePanel(@NonNull StickerInputView anchorView, @NonNull MessengerInstance messengerInstance,
                            @NonNull NavContext navContext, @NonNull StickerInputView.Options options) {
        this.anchorView = anchorView;
        this.messageApp = messengerInstance;
        this.navContext = navContext;
        this.options = options;
    }

    /** The panel's view, made and added to the options' container on the first call; null when it can't be made. */
    @Nullable
    public abstract View createPanelView();

    /**
     * The panel's height in pixels for the input view's measure specs, at least minHeight where
     * the panel says so, or HEIGHT_WRAP_CONTENT.
     */
    public abstract int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int minHeight);

    /** Takes the input view's options (its container, its action listener and its limits). */
    public void applyOptions(@NonNull StickerInputView.Options options) {
        this.options = options;
    }

    /** The input view is on screen: a panel that follows engine events starts listening. */
    public void registerListener() {
    }

    /** The input view left the screen: a panel that follows engine events stops listening. */
    public void unregisterListener() {
    }

    /** A panel whose content lives on the servers asks for it again when it is due. */
    public void syncStickerListIfNeeded() {
    }

    /** The panel was shown. */
    public void onPanelShown() {
        View view = createPanelView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}

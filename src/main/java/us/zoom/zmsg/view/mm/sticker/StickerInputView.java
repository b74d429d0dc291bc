package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.emojipanel.CommonEmojiPanel;
import us.zoom.zmsg.view.mm.sticker.emojipanel.ReactionEmojiPanel;

/**
 * The emoji area under a chat's input: it shows the messaging context's emoji panel, which is the
 * row of selected emoji when the account allows only those, else the emoji of every category.
 * Picks go to the options' action listener.
 */
public class StickerInputView extends LinearLayout {

    /** Told what a pick in a panel asks the input to do; data is the panel's EmojiData, CommonEmojiData or null. */
    public interface OnEmojiPanelActionListener {
        void onAction(@NonNull EmojiPanelAction action, @Nullable Object data);
    }

    /** Answers whether stickers may be picked now (the chat's state: read-only, editing a message, its policy). */
    public interface AvailabilityChecker {
        boolean isAvailable();
    }

    /** How the panels are laid out and where their picks go. */
    public static class Options {
        /** Where the panels add their views; null leaves them to the caller. */
        @Nullable
        public LinearLayout container;
        @Nullable
        public OnEmojiPanelActionListener options;
        /** The most a panel may take in height, in pixels; 0 or less for the default sticker size. */
        public int maxHeight;
        /** The panel stays open after a pick (several picks in a row). */
        public boolean chain;
        public boolean disallowControlActivityTouch;
    }

    @NonNull
    protected final MessengerInstance messengerInst;
    @NonNull
    protected final NavContext navContext;
    @NonNull
    protected final Options options = new Options();
    @Nullable
    private StickerBasePanel emojiPanel;
    @Nullable
    private View emojiPanelView;
    private boolean reactionMode;

    public StickerInputView(@NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext,
                            @NonNull Context context) {
        this(messengerInstance, navContext, context, null);
    }

    public StickerInputView(@NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext,
                            @NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.messengerInst = messengerInstance;
        this.navContext = navContext;
        setOrientation(VERTICAL);
        options.container = this;
    }

    @NonNull
    public Options getOptions() {
        return options;
    }

    public void setOnEmojiPanelActionListener(@Nullable OnEmojiPanelActionListener listener) {
        options.options = listener;
    }

    /** The account allows only its selected emoji (the messenger's setting). */
    public boolean isSelectedEmojisEnable() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isSelectedChatEmojiEnabled();
    }

    /** Shows the emoji panel, made for the current emoji setting. */
    public void showEmojiPanel() {
        StickerBasePanel panel = emojiPanel;
        if (panel == null || reactionMode != isSelectedEmojisEnable()) {
            panel = createEmojiPanel();
        }
        panel.applyOptions(options);
        emojiPanelView = panel.createPanelView();
        panel.syncStickerListIfNeeded();
        panel.onPanelShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (emojiPanel != null) {
            emojiPanel.registerListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (emojiPanel != null) {
            emojiPanel.unregisterListener();
        }
    }

    /** Makes the emoji panel again for the current emoji setting. */
    public void refreshEmojiPanel() {
        createEmojiPanel();
        showEmojiPanel();
    }

    /**
     * The emoji panel for the current setting: the row of selected emoji when the account allows
     * only those, else the emoji of every category. A messaging context may give its own.
     */
    @NonNull
    public StickerBasePanel createStickerProvider() {
        return isSelectedEmojisEnable() ? new ReactionEmojiPanel(this, messengerInst, navContext, options)
                : new CommonEmojiPanel(this, messengerInst, navContext, options);
    }

    /** No emoji panel is showing. */
    public boolean isEmojiPanelHidden() {
        return emojiPanelView == null || emojiPanelView.getVisibility() != VISIBLE;
    }

    @NonNull
    private StickerBasePanel createEmojiPanel() {
        if (emojiPanelView != null) {
            ViewGroup parent = (ViewGroup) emojiPanelView.getParent();
            if (parent != null) {
                parent.removeView(emojiPanelView);
            }
            emojiPanelView = null;
        }
        if (emojiPanel != null) {
            emojiPanel.unregisterListener();
        }
        reactionMode = isSelectedEmojisEnable();
        emojiPanel = createStickerProvider();
        if (isAttachedToWindow()) {
            emojiPanel.registerListener();
        }
        return emojiPanel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StickerBasePanel panel = emojiPanel;
        View view = emojiPanelView;
        if (panel != null && view != null && view.getLayoutParams() != null) {
            int height = panel.measureHeight(widthMeasureSpec, heightMeasureSpec, 0);
            view.getLayoutParams().height = height >= 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

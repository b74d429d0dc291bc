package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * A panel of the sticker area under a chat's input (emojis, own stickers, GIFs): shown or hidden
 * with its host view, and told when the input is turned on or off and when the area's state
 * changes. A panel that keeps no stickers or state leaves the defaults.
 */
public interface StickerPanel {

    /** The panel is added and can be seen. */
    default boolean isViewVisible() {
        View root = getRoot();
        return root != null && root.isShown();
    }

    /** Loads the panel's stickers again; a panel without stickers has nothing to load. */
    default void refreshStickers() {
    }

    /** The panel's root view, or null before it is made. */
    @Nullable
    View getRoot();

    /** The panel has something to show. */
    boolean hasData();

    void show();

    void hide();

    /** The panel is the one shown now. */
    default boolean isPanelShown() {
        return isViewVisible();
    }

    /** The chat's input was turned on or off; a panel that stays the same either way ignores it. */
    default void onEnabledChanged(boolean enabled) {
    }

    /** The sticker area changed its state (opened, closed, expanded); a panel that stays the same ignores it. */
    default void onStateChanged(int state) {
    }

    /** The sticker area went back to its first state; a panel that keeps no state ignores it. */
    default void onStateReset() {
    }

    /**
     * While a finger is on the panel, the views around it don't take the touch; a panel without a
     * scrolling view ignores it.
     */
    default void setDisallowActivityTouch(boolean disallow) {
    }

    /** Room kept under the panel's content (the navigation bar), in pixels. */
    default void setBottomPadding(int bottomPadding) {
        View root = getRoot();
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), bottomPadding);
        }
    }
}

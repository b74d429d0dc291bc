package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * A panel of the sticker area under a chat's input (emojis, own stickers, GIFs): shown or hidden
 * with its host view, and told when the input is turned on or off and when the area's state
 * changes.
 */
public interface StickerPanel {

    /** The panel is added and can be seen. */
    boolean isViewVisible();

    /** Loads the panel's stickers again. */
    void refreshStickers();

    /** The panel's root view, or null before it is made. */
    @Nullable
    View getRoot();

    /** The panel has something to show. */
    boolean hasData();

    void show();

    void hide();

    /** The chat's input was turned on or off. */
    void onEnabledChanged(boolean enabled);

    /** The sticker area changed its state (opened, closed, expanded). */
    void onStateChanged(int state);
}

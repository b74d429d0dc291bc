package us.zoom.prism.avatar.group;

import android.content.Context;

import java.util.List;

import unnamed.AvatarItem;

/**
 * Bubble-group style: it sizes the host view, supplies the bubbles for count i, and gives the text
 * style.
 */
public interface AvatarGroupStyle {
    void applyToView(Context context, ZMPrismAvatarBubbleView view);

    List<AvatarItem> getBubbles(Context context, int i);

    int getTextStyle();
}

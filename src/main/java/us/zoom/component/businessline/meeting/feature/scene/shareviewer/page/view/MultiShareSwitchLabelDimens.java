/*
 * Holds the fixed sizes, spacings, background color and label color resource that the multi-share
 * switch label and its chooser menu draw with. Composables read them through getters on one shared
 * INSTANCE. Float fields are plain numbers passed to size, width, padding and rounded-shape calls.
 * Long fields are either text units built with TextUnitKt.getSp or a packed color, so they must go
 * where those types are expected.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;

import us.zoom.videomeetings.R;

public final class MultiShareSwitchLabelDimens {
    public static final int $stable = 0;
    private static final float avatarDiameter;
    private static final float avatarSize;
    private static final long backgroundColor;
    private static final float bottomInset;
    private static final float contentInset;
    private static final float cornerRadius;
    private static final long itemPadding;
    private static final float menuWidth;
    /**
     * The only instance, since the constructor is private; the composables read every value
     * through its getters.
     */
    public static final MultiShareSwitchLabelDimens INSTANCE = new MultiShareSwitchLabelDimens();
    private static final float extraSmallSpacing = 6;
    private static final float smallSpacing = 8;
    private static final float labelSpacing = 6;
    /**
     * getSp packs 8 into a long text unit, which is why avatarPadding and its getter are long, not
     * float; the switch label passes it to BaseAvatar.
     */
    private static final long avatarPadding = TextUnitKt.getSp(8);
    private static final float iconSize = 12;
    private static final float horizontalInset = 12;
    private static final float iconSpacing = 4;
    private static final float iconPaddingEnd = 4;
    private static final long chevronPadding = TextUnitKt.getSp(12);
    /**
     * A color resource id, not a color; MultiShareSwitchLabel resolves it with colorResource
     * during composition to paint the label background.
     */
    private static final int labelColorRes = R.color.zm_v1_black_200;
    private static final float largeSpacing = 16;

    static {
        // avatarSize (20) sizes the avatar on the switch label, while avatarDiameter (28) sizes
        // the avatar in each chooser menu row.
        float f = 20;
        avatarSize = f;
        contentInset = 8;
        menuWidth = 280;
        backgroundColor = ColorKt.Color(4279243800L);
        avatarDiameter = 28;
        cornerRadius = 6;
        // A text unit, not a float; each menu row passes it to BaseAvatar as its second argument.
        itemPadding = TextUnitKt.getSp(12);
        bottomInset = 16;
    }

    private MultiShareSwitchLabelDimens() {
    }

    public final float getAvatarDiameter() {
        return avatarDiameter;
    }

    public final long getAvatarPadding() {
        return avatarPadding;
    }

    public final float getAvatarSize() {
        return avatarSize;
    }

    public final long getBackgroundColor() {
        return backgroundColor;
    }

    public final float getBottomInset() {
        return bottomInset;
    }

    public final long getChevronPadding() {
        return chevronPadding;
    }

    public final float getContentInset() {
        return contentInset;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    public final float getExtraSmallSpacing() {
        return extraSmallSpacing;
    }

    public final float getHorizontalInset() {
        return horizontalInset;
    }

    public final float getIconPaddingEnd() {
        return iconPaddingEnd;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getIconSpacing() {
        return iconSpacing;
    }

    public final long getItemPadding() {
        return itemPadding;
    }

    public final int getLabelColorRes() {
        return labelColorRes;
    }

    public final float getLabelSpacing() {
        return labelSpacing;
    }

    public final float getLargeSpacing() {
        return largeSpacing;
    }

    public final float getMenuWidth() {
        return menuWidth;
    }

    public final float getSmallSpacing() {
        return smallSpacing;
    }

}

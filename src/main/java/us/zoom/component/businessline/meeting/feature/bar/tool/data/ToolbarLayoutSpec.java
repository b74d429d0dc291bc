/*
 * Holds fixed toolbar layout values in one shared instance: a width of 280 and a packed background
 * color built once when the class loads. The getters return those stored values, and the private
 * constructor keeps INSTANCE the only object.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.data;

import androidx.compose.ui.graphics.ColorKt;

public final class ToolbarLayoutSpec {
    public static final int $stable = 0;
    public static final ToolbarLayoutSpec INSTANCE = new ToolbarLayoutSpec();
    private static final float width = 280.0F;
    private static final long backgroundColor = ColorKt.Color(4279243800L);

    private ToolbarLayoutSpec() {
    }

    public final long getBackgroundColor() {
        return backgroundColor;
    }

    public final float getWidth() {
        return width;
    }
}

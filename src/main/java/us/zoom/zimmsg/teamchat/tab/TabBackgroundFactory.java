/*
 * Builds white rounded-rectangle tab backgrounds that round only the outer corners of a run of
 * tabs: the first tab gets its top corners rounded, the last its bottom corners, a tab that is
 * both gets all four, and a middle tab none. INSTANCE is the only instance, and each call returns
 * a new ShapeDrawable.
 */
package us.zoom.zimmsg.teamchat.tab;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.utils.MessengerProvider;

public final class TabBackgroundFactory {

    public static final int DEFAULT_VALUE = 0;

    public static final TabBackgroundFactory INSTANCE = new TabBackgroundFactory();

    /**
     * Converted from 12 dp to pixels once, when the class loads, and reused for every drawable.
     */
    private static final float CORNER_RADIUS = UiUtils.dpToPx(12.0F);

    private TabBackgroundFactory() {
    }

    // Radii come in pairs: top-left, top-right, bottom-right, bottom-left.
    public final Drawable createRoundedBackground(boolean isFirstTab, boolean isLastTab) {
        float[] radii;
        // Each corner takes two slots (x then y radius), so slots 0-3 are the top corners and 4-7
        // the bottom; e.g. first-but-not-last sets slots 0-3 to CORNER_RADIUS and leaves 4-7 at 0,
        // giving a rounded top and square bottom.
        if (isFirstTab) {
            if (isLastTab) {
                radii = new float[8];
                float radius = CORNER_RADIUS;
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
            } else if (!isLastTab) {
                radii = new float[8];
                float radius = CORNER_RADIUS;
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0.0F;
                radii[5] = 0.0F;
                radii[6] = 0.0F;
                radii[7] = 0.0F;
            } else {
                radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
            }
        } else if (isLastTab) {
            radii = new float[8];
            radii[0] = 0.0F;
            radii[1] = 0.0F;
            radii[2] = 0.0F;
            radii[3] = 0.0F;
            float radius = CORNER_RADIUS;
            radii[4] = radius;
            radii[5] = radius;
            radii[6] = radius;
            radii[7] = radius;
        } else {
            radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        }
        // A null inset and null inner radii give a solid filled shape with no inner cut-out.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        // The color is resolved through the context from MessengerProvider on each call.
        drawable.getPaint().setColor(MessengerProvider.getContext().getColor(R.color.zm_white));
        return drawable;
    }
}

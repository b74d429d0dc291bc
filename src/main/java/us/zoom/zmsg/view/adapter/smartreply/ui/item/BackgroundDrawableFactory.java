/*
 * Single shared factory that builds a new rounded background on every call. Each has a solid fill,
 * an 8 dp corner radius and a 1 dp stroke, with both colors read from the context's resources.
 * Because each call returns a fresh GradientDrawable, views given these backgrounds do not share
 * drawable state.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.DrawableFactory;

public final class BackgroundDrawableFactory implements DrawableFactory {
    public static final int NONE = 0;
    public static final BackgroundDrawableFactory INSTANCE = new BackgroundDrawableFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private BackgroundDrawableFactory() {
    }

    @Override
    public Drawable createBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getColor(R.color.settings_background_normal_color));
        gradientDrawable.setCornerRadius(UiUtils.dpToPxWithContext(context, 8.0f));
        gradientDrawable.setStroke(UiUtils.dpToPxWithContext(context, 1.0f), context.getColor(R.color.zm_signin_status_stroke_bg));
        return gradientDrawable;
    }
}

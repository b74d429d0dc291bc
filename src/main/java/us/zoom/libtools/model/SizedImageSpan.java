package us.zoom.libtools.model;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/** An image span whose picture is drawn at a size set later (an emoji picture at the text's size). */
public class SizedImageSpan extends ImageSpan {

    public SizedImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    /** Draws the picture width x height pixels. */
    public void setSize(int width, int height) {
        getDrawable().setBounds(0, 0, width, height);
    }
}

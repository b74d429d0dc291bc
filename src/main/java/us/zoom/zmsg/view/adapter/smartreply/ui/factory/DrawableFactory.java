/*
 * Contract for building a background drawable from a context; ButtonTextViewFactory gets one to
 * style its buttons.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableFactory {
    Drawable createBackground(Context context);
}

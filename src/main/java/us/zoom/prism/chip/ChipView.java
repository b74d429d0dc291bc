/*
 * Abstract base for chip views: a ZMPrismFrameLayout that must also implement Checkable, so every
 * chip exposes a checked state.
 */
package us.zoom.prism.chip;

import android.content.Context;
import android.widget.Checkable;

import us.zoom.prism.layout.ZMPrismFrameLayout;

public abstract class ChipView extends ZMPrismFrameLayout implements Checkable {

    public static final int STABILITY_FLAG = 0;

    public ChipView(Context context) {
        super(context);
    }

}

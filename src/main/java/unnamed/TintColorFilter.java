/*
 * Porter-Duff color filter built from a color and blend mode, adding no behavior.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {

    public TintColorFilter(int color, PorterDuff.Mode mode) {
        super(color, mode);
    }

}

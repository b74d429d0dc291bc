/*
 * Reads the prismAccessibilityClickRole string from a view's XML attributes and style defaults,
 * recycling the TypedArray before returning. It returns null when the attribute is unset.
 */
package us.zoom.prism.accessibility;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import us.zoom.videomeetings.R;

public final class AccessibilityRoleReader {
    public static final int STABLE = 0;
    /**
     * A singleton with a private constructor; the reader method itself is static.
     */
    public static final AccessibilityRoleReader INSTANCE = new AccessibilityRoleReader();

    private AccessibilityRoleReader() {
    }

    public static final String readRoleDescription(
            Context context,
            AttributeSet attributeSet,
            int defStyle,
            int defStyleRes
    ) {
        context.getClass();

        TypedArray typedArray = context.obtainStyledAttributes(
                attributeSet,
                new int[]{R.attr.prismAccessibilityClickRole},
                defStyle,
                defStyleRes
        );
        typedArray.getClass();

        // Index 0 is the single attribute requested above.
        String roleDescription = typedArray.getString(0);
        typedArray.recycle();
        return roleDescription;
    }
}

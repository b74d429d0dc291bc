/*
 * Supplies spoken text for a view's on and off states.
 */
package us.zoom.prism.common;

import android.view.View;

public interface StateDescriber {
    String getCheckedDescription(View view);

    String getUncheckedDescription(View view);
}

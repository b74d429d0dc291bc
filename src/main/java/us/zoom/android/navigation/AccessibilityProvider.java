/*
 * Contract for spoken announcements, an accessibility-enabled check and moving focus to a view.
 */
package us.zoom.android.navigation;

import android.view.View;

public interface AccessibilityProvider {
    void announce(View view, CharSequence text, boolean force);

    boolean isAccessibilityEnabled();

    void setFocusView(View view);
}

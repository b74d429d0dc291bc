package us.zoom.android.navigation;

import java.util.Set;

/**
 * While active, only the navigation items whose name is in the allowed set are shown.
 */
public interface ItemFilter {
    boolean isActive();

    Set<Integer> getAllowedNames();
}

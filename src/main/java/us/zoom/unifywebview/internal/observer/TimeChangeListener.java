/*
 * Observer told when the clock switches between 12- and 24-hour format or the time zone changes.
 */
package us.zoom.unifywebview.internal.observer;

import androidx.annotation.NonNull;

public interface TimeChangeListener extends UnifyWebViewObserver {
    void onTimeFormatChanged(boolean is24Hour);

    void onTimeZoneChanged(@NonNull String newDisplayName, long gmtOffsetLong);
}

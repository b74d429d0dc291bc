package us.zoom.zphone.zpbx.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A page of the tablet phone tab's right pane that can take a new route bundle in place:
 * PhoneTabFragment hands it the bundle when the page of the same class is opened again, instead
 * of replacing the page.
 */
public interface TabletFragmentCallback {
    void handleRouteBundle(@Nullable Bundle bundle);
}

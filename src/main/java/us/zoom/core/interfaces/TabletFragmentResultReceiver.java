package us.zoom.core.interfaces;

import android.os.Bundle;

/**
 * A fragment that takes the result another fragment hands back on tablets, where the two are shown together instead
 * of one being started for a result.
 */
public interface TabletFragmentResultReceiver {

    void setTabletFragmentResult(Bundle result);
}

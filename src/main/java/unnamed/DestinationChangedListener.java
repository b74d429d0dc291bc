/*
 * Callback that receives a navigation controller, a destination and its argument Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface DestinationChangedListener {
    void onDestinationChanged(NavigationController navigationController, NavDestination navDestination, Bundle bundle);
}

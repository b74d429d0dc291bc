/*
 * Declares one method that supplies the Fragment for the tablet phone tab.
 */
package us.zoom.zphone;

import androidx.fragment.app.Fragment;

public interface TabletPhoneTabProvider {
    Fragment getTabletPhoneTabFragment();
}

/*
 * Gives navigation handlers access to the hosting page's UI logic, its navigation fragment and its
 * web view.
 */
package us.zoom.unite.navigation;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.UniteUi;

public interface NavigationHost {

    /**
     * 返回 {@link UniteUi}
     */
    UniteUi getUniteUi();

    /**
     * 返回导航 fragment
     */
    Fragment getNavigationFragment();

    /**
     * 返回 webview
     */
    ZmSafeWebView getWebView();

}

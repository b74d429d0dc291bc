/*
 * Supplies the Fragment that acts as the navigation host.
 */
package us.zoom.android.navigation;

public interface NavigationHostProvider {
    androidx.fragment.app.Fragment getHost();
}

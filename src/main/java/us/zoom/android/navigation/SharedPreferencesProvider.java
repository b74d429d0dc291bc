/*
 * Supplies a SharedPreferences instance looked up by name.
 */
package us.zoom.android.navigation;

import android.content.SharedPreferences;

public interface SharedPreferencesProvider {
    SharedPreferences getSharedPreferences(String name);
}

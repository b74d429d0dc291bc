/*
 * Contract that starts an activity named by a string target.
 */
package us.zoom.android.navigation;

public interface ActivityStarter {
    void startActivity(String target);
}

/*
 * Single callback taking a context and a string.
 */
package us.zoom.component.blbase.blcore.interfaces;

import android.content.Context;

public interface LaunchHandler {
    void onLaunch(Context c, String s);
}

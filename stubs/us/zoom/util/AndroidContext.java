/*
 * Stand-in for the native engine's Java side that hands the app context to the engine's libraries
 * (they can't be had). It keeps the application context it is given.
 */
package us.zoom.util;

import android.content.Context;

public class AndroidContext {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

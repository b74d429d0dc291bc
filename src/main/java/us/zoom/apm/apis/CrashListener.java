/*
 * Callback receiving a crash's exception name and message.
 */
package us.zoom.apm.apis;

public interface CrashListener {
    void onCrash(String exceptionName, String message);
}

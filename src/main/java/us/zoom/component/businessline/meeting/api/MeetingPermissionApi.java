/*
 * Checks and requests permissions identified by int codes, and adds or removes
 * ActivityResultListener callbacks that receive the outcomes.
 */
package us.zoom.component.businessline.meeting.api;

public interface MeetingPermissionApi {
    void addResultListener(ActivityResultListener listener);

    boolean checkPermission(int permission, boolean positive);

    boolean hasPermission(int permission);

    boolean hasPermissions(int permission, String[] wanted);

    boolean isPermissionDenied(int permission);

    boolean requestPermission(int permission);

    void removeResultListener(ActivityResultListener listener);
}

package us.zoom.business.interfaces;

/**
 * A part of a screen that asked for permissions and takes the answer: true when the answer was
 * its own request's and it handled it.
 */
public interface mInRequestPermission {
    boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);
}

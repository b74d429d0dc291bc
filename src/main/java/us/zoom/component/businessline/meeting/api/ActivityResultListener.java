/*
 * Receives permission-request and activity results; both callbacks do nothing by default, so an
 * implementation may override either one alone.
 */
package us.zoom.component.businessline.meeting.api;

import android.content.Intent;

public interface ActivityResultListener {
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

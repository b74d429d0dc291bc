/*
 * Contract for launching an Intent with a request code to get a result.
 */
package us.zoom.uicommon.activity.controller;

import android.content.Intent;

public interface SymbioticActivityLauncher {
    void startSymbioticActivityForResult(Intent intent, int requestCode);
}

package us.zoom.module.api.pbo;

import android.app.Activity;

import androidx.annotation.NonNull;

import us.zoom.bridge.template.IZmService;

/**
 * The personal breakout rooms module's service, looked up through the service bridge.
 */
public interface IZmPBOService extends IZmService {

    /** The meeting screen started (after a move into or out of a personal breakout room). */
    void onConfUIStarted(@NonNull Activity activity);
}

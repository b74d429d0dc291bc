package us.zoom.module.api.zapp.internal;

import android.util.Pair;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;

/**
 * The apps module's internal service outside meetings, looked up through the service bridge.
 */
public interface IZmZappInternalPtService extends IZmService {

    /** The JS request id and channel id of the push-to-talk request a page made last, or null. */
    @Nullable
    Pair<String, String> getCurrentJsReqIdAndChannelId();
}

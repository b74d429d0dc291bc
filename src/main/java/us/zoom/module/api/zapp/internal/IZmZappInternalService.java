package us.zoom.module.api.zapp.internal;

import androidx.annotation.NonNull;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.data.types.ZmZappMsgType;

/**
 * What the apps module's internal services (in the meeting and outside it) have in common,
 * looked up through the service bridge.
 */
public interface IZmZappInternalService extends IZmService {

    /** The class name of the page that opens the given kind of app context (a chat app, the sidecar, ...). */
    @NonNull
    String getMainZappFragmentClass(@NonNull ZmZappMsgType msgType);
}

package us.zoom.zmsg.navigation2.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A navigation request for the page under a path: the tag the page is shown under, and the
 * callback run on the request once its arguments are loaded (made by createCallback when none is
 * set). Each kind of request reads its messenger from its own module.
 */
public abstract class BaseNavRequest {

    @NonNull
    protected final String path;
    @Nullable
    protected String tag;
    @Nullable
    protected Function1 callback;

    public BaseNavRequest(@NonNull String path) {
        this.path = path;
    }

    /** The callback run on the request when none was set for it. */
    @NonNull
    protected abstract Function1 createCallback();

    public abstract MessengerInstance getMessenger();
}

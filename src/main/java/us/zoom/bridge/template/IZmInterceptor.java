package us.zoom.bridge.template;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.interfaces.InterceptorCallback;

/**
 * A check that runs on a route before its page opens: it hands the route on through
 * {@link InterceptorCallback#onContinued} or stops it by not calling back.
 */
public interface IZmInterceptor {

    void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback);
}

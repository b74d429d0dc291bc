package us.zoom.bridge.core.interfaces;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;

/** Told by an interceptor that the route passed its check and its navigation goes on. */
public interface InterceptorCallback {

    void onContinued(@NonNull Fiche fiche);
}
